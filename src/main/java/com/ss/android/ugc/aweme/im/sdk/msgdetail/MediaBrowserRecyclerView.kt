/*
 * A RecyclerView that runs its own slop test before it lets a move gesture start a scroll, so that
 * small moves stay with the child views. DOWN and POINTER_DOWN record the tracked pointer and its
 * rounded start position. MOVE measures the offset from that start against touchSlop, checked for
 * each axis the layout manager can scroll. setScrollingTouchSlop keeps touchSlop in step with the
 * slop constant given to the parent class.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class MediaBrowserRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * The value -1 means no pointer is tracked yet, so a MOVE that arrives before any DOWN finds
     * no index and is not intercepted.
     */
    private var activePointerId = -1
    /**
     * These are not updated on MOVE, so dx and dy are measured from where the pointer went down.
     */
    private var lastMotionX = 0
    private var lastMotionY = 0
    private var touchSlop: Int

    init {
        val viewConfig = ViewConfiguration.get(context)
        touchSlop = viewConfig.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e == null) {
            return super.onInterceptTouchEvent(e)
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(activePointerId)
                if (pointerIndex < 0) {
                    return false
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    // Let platform handle the drag
                    return super.onInterceptTouchEvent(e)
                }
                // Adding 0.5 before truncating rounds the position, so 10.6 becomes 11.
                val x = (e.getX(pointerIndex) + 0.5f).toInt()
                val y = (e.getY(pointerIndex) + 0.5f).toInt()
                val dx = x - lastMotionX
                val dy = y - lastMotionY
                // A layout manager must be set, or this throws.
                val canScrollHorizontally = layoutManager?.canScrollHorizontally() ?: throw NullPointerException()
                val canScrollVertically = layoutManager?.canScrollVertically() ?: throw NullPointerException()
                // Example with touchSlop 8 and a horizontal-only layout: dx 10 and dy 20 give no
                // scroll, because the move is mostly vertical. If the layout also scrolls
                // vertically, the same move starts a scroll.
                val startScroll = (canScrollHorizontally && abs(dx) > touchSlop
                        && (abs(dx) >= abs(dy) || canScrollVertically))
                        || (canScrollVertically && abs(dy) > touchSlop
                        && (abs(dy) >= abs(dx) || canScrollHorizontally))
                // Even after passing the slop test, the parent class still makes the final
                // decision.
                return startScroll && super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                lastMotionX = (e.x + 0.5f).toInt()
                lastMotionY = (e.y + 0.5f).toInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // The newest pointer becomes the tracked one, and its start point is reset so
                // later offsets are measured from where it touched down.
                activePointerId = e.getPointerId(e.actionIndex)
                lastMotionX = (e.getX(e.actionIndex) + 0.5f).toInt()
                lastMotionY = (e.getY(e.actionIndex) + 0.5f).toInt()
                return super.onInterceptTouchEvent(e)
            }
            else -> return super.onInterceptTouchEvent(e)
        }
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc = ViewConfiguration.get(context)
        // Any constant other than paging falls back to the default scaled slop.
        val touchSlop = when (slopConstant) {
            TOUCH_SLOP_PAGING -> vc.scaledPagingTouchSlop
            else -> vc.scaledTouchSlop
        }
        this.touchSlop = touchSlop
    }
}
