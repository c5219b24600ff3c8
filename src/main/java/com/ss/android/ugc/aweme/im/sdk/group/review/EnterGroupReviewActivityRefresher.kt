/*
 * Refreshes the review activity's layout. It first calls beforeLayoutRefresh. Then, only on API 21
 * and above, it forces the decor view's tree observer to dispatch a pre-draw pass, swallowing any
 * throwable.
 */
package com.ss.android.ugc.aweme.im.sdk.group.review

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EnterGroupReviewActivityRefresher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun refreshLayout(activity: EnterGroupReviewActivity) {
        if (PatchProxy.proxy(arrayOf(activity), null, changeQuickRedirect, true, 121087).isSupported) return
        activity.beforeLayoutRefresh()
        // Below Lollipop only beforeLayoutRefresh runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }

        // Force a pre-draw pass on the decor view
        try {
            val decorView = activity.window.decorView
            val viewTreeObserver = decorView.viewTreeObserver
            viewTreeObserver.dispatchOnPreDraw()
        } catch (e: Throwable) {
            return
        }
    }
}
