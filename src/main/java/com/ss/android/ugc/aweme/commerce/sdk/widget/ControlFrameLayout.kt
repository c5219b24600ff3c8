package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * The root of a full page that a swipe from the left edge to the right closes: the finish callback
 * runs when such a swipe ends past a third of the width.
 */
class ControlFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var finishCallback: (() -> Unit)? = null
    private var downX = -1f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val edge = 24 * resources.displayMetrics.density

    fun setFinishCB(callback: (() -> Unit)?) {
        finishCallback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = if (ev.x <= edge) ev.x else -1f
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> if (downX >= 0 && ev.x - downX > touchSlop && abs(ev.y - downY) < ev.x - downX) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (downX < 0) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (event.x - downX > width / 3f) finishCallback?.invoke()
            downX = -1f
        }
        return true
    }
}
