/*
 * Tells the grid fragment's shootStateListener that a touch is under way, unless the patch
 * redirect handles the event first.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchListener(val fragment: PoiStaggeredGridFeedFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(v, event), this, redirectPatch, false, 153674)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Boolean)
        }

        // Every event, including release or cancel, reports true. This listener never reports
        // false, and returning false leaves the event unconsumed for the view.
        fragment.shootStateListener?.onTouchStateChanged(true)
        return false
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }
}
