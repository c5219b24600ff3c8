/*
 * Initializes the activity layout and then, on API 21 and above, forces one pre-draw pass on the
 * window's decor view so pre-draw listeners run immediately.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreDrawDispatcher {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun dispatchPreDraw(activity: GroupEnterLimitActivity) {
        // A hot patch may take over this call
        if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 120217).isSupported) return
        activity.initLayout()
        activity.let {
            if (Build.VERSION.SDK_INT < 21) return@let
            // Any throwable from the dispatch is ignored, leaving the already initialized layout
            // in place.
            try {
                val viewTreeObserver = activity.window.decorView.viewTreeObserver
                viewTreeObserver.dispatchOnPreDraw()
            } catch (throwable: Throwable) {
            }
        }
    }
}
