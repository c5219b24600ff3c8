package com.ss.android.ugc.aweme.challenge.ui.holder

import com.meituan.robust.ChangeQuickRedirect

/** Holder for a Robust ChangeQuickRedirect. */
object RedirectHolder {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
