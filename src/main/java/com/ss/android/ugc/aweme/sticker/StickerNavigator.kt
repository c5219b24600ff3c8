/*
 * Holds a process-wide Navigation that callers read through getNavigation, which fails fast if
 * nothing has been assigned yet.
 */
package com.ss.android.ugc.aweme.sticker

import com.google.common.base.Preconditions
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StickerNavigator {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var navigation: Navigation? = null

    fun getNavigation(): Navigation {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185077)
        if (result.isSupported) {
            return result.result as Navigation
        }
        // navigation must be assigned first; a null value throws NullPointerException carrying
        // this message.
        Preconditions.checkNotNull(navigation, "call initNavigation first")
        return navigation!!
    }
}
