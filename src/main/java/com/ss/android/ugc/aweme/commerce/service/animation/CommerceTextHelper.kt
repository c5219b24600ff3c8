package com.ss.android.ugc.aweme.commerce.service.animation

import com.meituan.robust.ChangeQuickRedirect

/** Holds the patch redirect of the goods pages' text helpers (share keys …). */
object CommerceTextHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
