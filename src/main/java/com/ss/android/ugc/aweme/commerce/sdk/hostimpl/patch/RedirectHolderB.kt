/*
 * Holds one process-wide Robust patch redirect, which is null until something assigns it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.patch

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolderB {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
