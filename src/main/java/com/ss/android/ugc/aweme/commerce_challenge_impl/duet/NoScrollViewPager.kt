/*
 * Switches a ViewPager's swiping on and off with one flag that both touch methods read. Page
 * changes made in code still work while the flag is set.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager whose swiping can be switched off (setNoScroll(true)); pages still change in code. */
open class NoScrollViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, @Suppress("UNUSED_PARAMETER") defStyle: Int = 0
) : ViewPager(context, attributeSet) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    /**
     * With noScroll set, super is skipped and false is returned, so no drag starts and the touch
     * is left to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)
}
