/*
 * While the filter popup is showing, routes touches in three ways. A touch on the block's anchor
 * view is forwarded to it and consumed. A touch inside the popup content is left alone. Any other
 * touch hides the popup without being consumed. When the window is hidden, every touch passes
 * through.
 */
package com.ss.android.ugc.aweme.challenge.ui.header

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PopupOutsideTouchListener(
    private val block: ChallengeFilterBlock,
    private val window: PopupWindow,
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(view, event),
            this,
            changeQuickRedirect,
            false,
            61005
        )

        // A patched handler's result must be a Boolean, or the cast throws.
        if (proxy.isSupported) return proxy.result as Boolean

        if (!window.isShowing) return false

        return when {
            block.isTouchInside(event, block.anchorView) -> {
                // Forwarding lets the anchor react to the touch itself. Returning true stops
                // others from also handling it.
                block.anchorView?.onTouchEvent(event)
                true
            }

            block.isTouchInside(event, window.contentView) -> false
            else -> {
                block.hidePopup(window)
                false
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
