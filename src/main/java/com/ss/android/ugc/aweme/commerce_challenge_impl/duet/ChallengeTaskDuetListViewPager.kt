/*
 * Extends NoScrollViewPager with tap-to-select and an edge bounce for a row of scaled pages.
 * dispatchTouchEvent records the down point and posts a START event. On release it turns a short
 * tap into a page change through getExpectPosition. onInterceptTouchEvent snapshots the start page
 * and translationX on down, then takes over a move that drags outward from the first or last page.
 * onTouchEvent consumes that gesture, and on release checkBouncing animates translationX back to
 * the snapshot. isBouncing stays set until BounceEndListener clears it.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.utils.EventBusUtils
import kotlin.math.abs

class ChallengeTaskDuetListViewPager @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : NoScrollViewPager(context, attributeSet, defStyle) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private var downY = 0f
    private var downX = 0f
    var isBouncing = false

    /**
     * Captured at the intercept ACTION_DOWN, before any drag: canBounce tests the edge against
     * startItem, and checkBouncing animates back to startTranslationX.
     */
    private var startItem = 0
    /**
     * Armed once a move is judged an edge drag, so onTouchEvent keeps consuming the gesture;
     * checkBouncing disarms it on release.
     */
    private var canBounce = false
    /**
     * Kept apart from downX; the drag direction in canBounce is measured from this point.
     */
    private var interceptDownX = 0f
    private var startTranslationX = 0f
    /**
     * When false, a release never switches pages by tap.
     */
    var handleClickChange = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When PatchProxy reports a patch for this method, the patched code runs and its result is
        // returned instead; the same guard recurs below.
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71182)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71182) as Boolean
        }
        // This runs before super, so the point is stored and START is posted ahead of interception
        // and child handling.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            EventBusUtils.post(ChallengeTaskDuetEvent(ChallengeTaskDuetEvent.EventState.START, ChallengeTaskDuetEvent.EventSource.MAIN_DUET))
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // Every ACTION_UP is checked as a possible tap, including one that ends a drag;
            // handleClick rejects it by distance.
            if (handleClickChange) {
                handleClick(ev)
            }
        }
        // The event always continues to the ViewPager afterwards, so paging and bouncing still see
        // it.
        return super.dispatchTouchEvent(ev)
    }

    // Switches to the tapped page unless the finger moved more than 60px.
    private fun handleClick(ev: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71189)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71189) as Boolean
        }
        // Either axis alone past 60 rejects the tap; a release 61px right of the down point
        // returns false even with no vertical drift.
        if (abs(ev.x - downX) > 60f || abs(ev.y - downY) > 60f) {
            return false
        }
        val expectPosition = getExpectPosition(ev)
        expectPosition?.let {
            // A page view whose tag is missing or not an Int makes this cast throw.
            val index = expectPosition.tag as Int
            if (currentItem != index) {
                setCurrentItem(index, true)
            }
        }
        return true
    }

    // Finds the child under the touch point, narrowing each child's bounds by the scale of the page transformer.
    private fun getExpectPosition(ev: MotionEvent): View? {
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71190)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71190) as View?
        }
        var expectPosition: View? = null
        val expectSize = childCount
        val index = currentItem
        val location = IntArray(2)
        for (i in 0 until expectSize) {
            val childView = getChildAt(i)
            val childIndex = childView.tag as Int
            childView.getLocationOnScreen(location)
            var start: Int
            var end: Int
            when {
                // Pages left of the current one keep width w but are shifted left by
                // w*(1-MIN_SCALE)*0.5 plus w*|1-MAX_SCALE|*0.5. With 0.68 and 1 and w=500 the
                // shift is 80, giving the range location-80 to location+420.
                childIndex < index -> {
                    start = location[0]
                    end = start + childView.width - (childView.width * (1 - ScaleAlphaPageTransformer.MIN_SCALE) * 0.5 + childView.width * abs(
                        1 - ScaleAlphaPageTransformer.MAX_SCALE
                    ) * 0.5).toInt()

                    start -= (childView.width * (1 - ScaleAlphaPageTransformer.MIN_SCALE) * 0.5 + childView.width * abs(
                        1 - ScaleAlphaPageTransformer.MAX_SCALE
                    ) * 0.5).toInt()
                }
                // The current page is trimmed on the left by w*|1-MAX_SCALE|, which is 0 with
                // MAX_SCALE 1, so it spans its full laid-out width.
                childIndex == index -> {
                    start = location[0] + (childView.width * abs(1 - ScaleAlphaPageTransformer.MAX_SCALE)).toInt()
                    end = location[0] + childView.width
                }
                else -> {
                    start = location[0]
                    end = start + childView.width - (childView.width * abs(1 - ScaleAlphaPageTransformer.MAX_SCALE) * 0.5).toInt()

                    start -= (childView.width * abs(1 - ScaleAlphaPageTransformer.MAX_SCALE) * 0.5).toInt()
                }
            }
            // Bounds are exclusive, and the first matching child in child order wins.
            if (ev.rawX > start && ev.rawX < end && ev.rawY > location[1] && ev.rawY < location[1] + childView.height) {
                expectPosition = childView
                break
            }
        }
        return expectPosition
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71185)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71185) as Boolean
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                interceptDownX = ev.x
                startItem = currentItem
                startTranslationX = translationX
            }
            // Returning true takes the gesture from the children and sends the rest of it to
            // onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (canBounce(ev)) {
                canBounce = true
                return true
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71186)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71186) as Boolean
        }
        // While a bounce animates, or with no adapter, events go to the ViewPager and a release
        // starts no new bounce.
        if (isBouncing || adapter == null) return super.onTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP) {
            checkBouncing()
        }
        // During an edge drag every event is consumed, so the superclass does not see it.
        if (!canBounce) return super.onTouchEvent(ev)
        return true
    }

    private fun checkBouncing() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, patchRedirect, false, 71191)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, patchRedirect, false, 71191)
            return
        }
        // An animation starts only if translationX moved from its touch-down value; from 40 back
        // to 0, for example, over 200 ms.
        if (startTranslationX != translationX && canBounce) {
            ValueAnimator
                    .ofFloat(translationX, startTranslationX)
                    .setDuration(200)
                    .apply {
                        addUpdateListener(BounceUpdateListener(this@ChallengeTaskDuetListViewPager))
                        addListener(BounceEndListener(this@ChallengeTaskDuetListViewPager))
                        start()
                    }
            isBouncing = true
        }
        canBounce = false
    }

    // True when dragging past the first page to the right or past the last page to the left.
    private fun canBounce(ev: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any>(ev), this, patchRedirect, false, 71188)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(ev), this, patchRedirect, false, 71188) as Boolean
        }
        // With 5 pages, startItem 4 counts only a leftward move and startItem 0 only a rightward
        // one. A single page matches both, and with no adapter only the startItem-0 case can be
        // true.
        return when {
            startItem == 0 && ev.x > interceptDownX -> true
            else -> adapter?.run {
                startItem == count - 1 && ev.x < interceptDownX
            } ?: false
        }
    }

    private var bounceScrollListener: BounceScrollListener? = null

    fun setBounceScrollListener(listener: BounceScrollListener) {
        if (PatchProxy.isSupport(arrayOf<Any>(listener), this, patchRedirect, false, 71184)) {
            PatchProxy.accessDispatch(arrayOf<Any>(listener), this, patchRedirect, false, 71184)
            return
        }
        bounceScrollListener = listener
    }

    class BounceUpdateListener(private val pager: ChallengeTaskDuetListViewPager) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            pager.translationX = animation.animatedValue as Float
        }
    }

    class BounceEndListener(private val pager: ChallengeTaskDuetListViewPager) : AnimatorListenerAdapter() {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onAnimationEnd(animation: Animator) {
            if (PatchProxy.isSupport(arrayOf<Any>(animation), this, patchRedirect, false, 71181)) {
                PatchProxy.accessDispatch(arrayOf<Any>(animation), this, patchRedirect, false, 71181)
                return
            }
            super.onAnimationEnd(animation)
            // Android calls onAnimationEnd after a cancel as well, so a cancelled bounce also
            // clears the flag.
            pager.isBouncing = false
        }
    }

    interface BounceScrollListener
}
