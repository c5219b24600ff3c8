/*
 * Returns true for every touch on any view it is attached to, so the event is consumed there and
 * goes no further.
 */
package com.ss.android.ugc.aweme.sharer.ui.base

import android.view.MotionEvent
import android.view.View

/**
 * Avoid touch event leaking.
 * */
internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
