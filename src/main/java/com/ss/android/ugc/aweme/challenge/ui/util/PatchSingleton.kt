/*
 * Holds one shared, mutable ChangeQuickRedirect, null until assigned.
 */
package com.ss.android.ugc.aweme.challenge.ui.util

import com.meituan.robust.ChangeQuickRedirect

object PatchSingleton {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
