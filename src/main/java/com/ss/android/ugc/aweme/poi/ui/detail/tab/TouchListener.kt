/*
 * Reports each touch as a touch-state change to the feed scroll callback and returns false, so the
 * event stays unconsumed.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.MotionEvent
import android.view.View

class TouchListener(private val fragment: PoiFlowFeedFragment) : View.OnTouchListener {
    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        fragment.feedScrollCallback?.onTouchStateChanged(true)
        return false
    }
}
