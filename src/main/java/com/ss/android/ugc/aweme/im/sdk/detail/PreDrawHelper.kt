/*
 * Sets up the settings activity's views and then, on Lollipop and later, fires the window's
 * pre-draw listeners at once.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PreDrawHelper {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun forcePreDraw(activity: GroupManagerSettingActivity) {
        if (PatchProxy.proxy(arrayOf(activity), null, patchRedirect, true, 120293).isSupported) return
        activity.setupViews()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        // Runs the pre-draw listeners right away once the views are set up
        try {
            // Any throwable from the dispatch is swallowed, so the view setup above still stands.
            activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        } catch (e: Throwable) {
            // ignored
        }
    }
}
