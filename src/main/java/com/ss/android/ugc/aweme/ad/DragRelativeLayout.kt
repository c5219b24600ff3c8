/*
 * Lets the user drag the layout around its parent by changing its translation, while taps still
 * reach its children. onInterceptTouchEvent records each ACTION_DOWN and, once a move passes the
 * touch slop, starts the drag and takes over the gesture. onTouchEvent then moves the box by each
 * move's delta through moveBy, kept inside the parent. The dragging flag is shared by both
 * handlers, and callback hears the start and the end of each drag.
 */
package com.ss.android.ugc.aweme.ad

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout

/**
 * A floating box the user can drag about inside its parent. A drag starts once the finger has
 * moved past the touch slop, so taps still reach the children; callback hears the drag start (true)
 * and end (false).
 */
class DragRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    var callback: DragStateListener? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    /**
     * Returning true once dragging makes the framework cancel the child's gesture and send the
     * rest of it to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && movedPastSlop(ev)) startDrag()
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && movedPastSlop(event)) startDrag()
                if (dragging) {
                    // On the first move after interception downX still holds the down point, so
                    // the box catches up the slop distance at once. Later moves use the previous
                    // move's point.
                    moveBy(event.rawX - downX, event.rawY - downY)
                    downX = event.rawX
                    downY = event.rawY
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                callback?.onDragStateChanged(false)
            }
        }
        return true
    }

    private fun movedPastSlop(ev: MotionEvent): Boolean =
        Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop

    private fun startDrag() {
        dragging = true
        callback?.onDragStateChanged(true)
    }

    /** Moves by (dx, dy), kept inside the parent. */
    private fun moveBy(dx: Float, dy: Float) {
        val parent = parent as? View
        val maxX = ((parent?.width ?: 0) - width).coerceAtLeast(0).toFloat()
        val maxY = ((parent?.height ?: 0) - height).coerceAtLeast(0).toFloat()
        // Example: parent 1000 wide, box 200 wide at left 100, translationX 0, dx 750. Then 850
        // clamps to maxX 800, so translationX becomes 700. A parent narrower than the box gives
        // maxX 0.
        translationX = (left + translationX + dx).coerceIn(0f, maxX) - left
        translationY = (top + translationY + dy).coerceIn(0f, maxY) - top
    }
}
