/*
 * Turns a mostly horizontal swipe across this container into a previous or next event for a
 * SlideListener. dispatchTouchEvent records where every gesture starts before children see it,
 * onInterceptTouchEvent takes the gesture away from children once the finger has moved more than
 * touchSlop sideways, and onTouchEvent picks the direction when the finger lifts. Nothing is
 * reported until setCallback has been called.
 */
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

public class SlidePreviewLayout @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {

    /**
     * A distance in raw pixels, used both to decide interception and to accept the final swipe.
     */
    private val touchSlop  = 20
    private var downX = 0
    private var downY = 0
    private var callback: SlideListener? = null
    interface SlideListener {
        fun onSlide(isNext: Boolean) // isNext为true表示下一个；否则是上一个
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x.toInt()
            downY = ev.y.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_MOVE) {
            val moveX = ev.x.toInt()
            val slop = moveX - downX
            // Only horizontal travel is checked here, so a purely vertical drag stays with the
            // children.
            if (abs(slop) > touchSlop) {
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP) {
            // A swipe counts only when horizontal travel beats vertical travel. For example, going
            // from x 100 to 150 while y moves 10 gives dx 50, which is above 20, so onSlide(true)
            // is called.
            if (abs(event.x - downX) > abs(event.y - downY)) {
                if (event.x - downX > touchSlop) { // next
                    callback?.onSlide(true)
                    return true
                } else if (downX - event.x > touchSlop) { // before
                    callback?.onSlide(false)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    public fun setCallback(callback: SlideListener) {
        this.callback = callback
    }
}
