package com.ss.android.ugc.aweme.commerce.sdk.preview.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A pull-down layout: dragging its content down while the content is at its top, further than
 * [pullDistance], hands the pull to [handler] (onRefresh); the content follows the finger at half
 * the distance and slides back when the finger lifts. [a] ends the refresh. [headerView], when
 * set, is the hint that shows above the content while it is pulled down.
 */
class PtrFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var handler: RefreshHandler? = null

    /** Whether a pull was handed over and [a] has not ended it yet. */
    var isRefreshing: Boolean = false
        private set

    /** The hint behind the content's top, shown only while the content is pulled down. */
    var headerView: View? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            if (value != null) {
                value.visibility = View.INVISIBLE
                addView(value, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }

    var pullDistance: Int = (64 * resources.displayMetrics.density).toInt()

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== headerView }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val content = content()
                if (!isRefreshing && ev.y - downY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                val offset = ((event.y - downY) / 2).coerceAtLeast(0f)
                content()?.translationY = offset
                headerView?.visibility = if (offset > 0f) View.VISIBLE else View.INVISIBLE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val pulled = event.y - downY
                content()?.animate()?.translationY(0f)?.setDuration(200L)?.start()
                headerView?.visibility = View.INVISIBLE
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && pulled / 2 >= pullDistance) {
                    autoRefresh()
                }
            }
        }
        return true
    }

    /** Hands a pull to the handler as if the viewer had pulled. */
    fun autoRefresh() {
        if (isRefreshing) return
        isRefreshing = true
        handler?.onRefresh(this)
    }

    /** Ends the refresh: the content is back in place and a new pull can start. */
    fun a() {
        isRefreshing = false
        content()?.translationY = 0f
    }
}
