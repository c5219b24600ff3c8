/*
 * A linear layout manager whose smooth scrolls run at a fixed, slower pace. Each request builds a
 * new LinearSmoothScroller, aims it at the target position and starts it.
 */
package com.ss.android.ugc.aweme.music.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager

class SmoothLinearLayoutManager(context: Context) : WrapLinearLayoutManager(context) {

    override fun smoothScrollToPosition(view: RecyclerView?, state: RecyclerView.State?, position: Int) {
        if (PatchProxy.proxy(arrayOf(view, state, position), this, changeQuickRedirect, false, 142866).isSupported) {
            return
        }
        // view may be null, and then the scroller is built with a null context.
        val context = view?.context
        val smoothScroller = object : LinearSmoothScroller(context) {
            // Returns milliseconds per pixel at 70 ms per inch. At densityDpi 420 that is about
            // 0.167 ms, so 1,200 px takes about 200 ms. Without display metrics it uses the
            // default rate.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                val proxy = PatchProxy.proxy(arrayOf(displayMetrics), this, changeQuickRedirect, false, 142865)
                if (proxy.isSupported) {
                    return proxy.result as Float
                }
                displayMetrics?.let {
                    return 70f / displayMetrics.densityDpi
                }
                return super.calculateSpeedPerPixel(displayMetrics)
            }
        }

        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
