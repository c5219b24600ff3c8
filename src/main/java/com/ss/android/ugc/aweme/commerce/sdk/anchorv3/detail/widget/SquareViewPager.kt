/*
 * ViewPager that stays square, shows one page per DetailHolder through TransformAdapter, and
 * reports taps and page selections. setHolders installs the adapter, links any indicator set
 * earlier and attaches a click handler to each holder view. setIndicator links at once only if an
 * adapter exists, so the indicator ends up set up whichever of the two calls comes first.
 * onTouchEvent claims mostly horizontal drags so the parent does not take them over.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder.header.AnchorV3HeaderIndicator

public class SquareViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs), PagerHolderHost {

    /**
     * Point where the current gesture went down; each move is measured against it.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Only ACTION_MOVE sets this value, so it keeps the result of the last move until the next
     * move, even across gestures.
     */
    private var horizontalDrag = false
    private var headerIndicator: AnchorV3HeaderIndicator? = null

    @JvmField
    var itemClickListener: ((Int) -> Unit)? = null

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 66604).isSupported) {
            return
        }
        // Height follows the width so the pager stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    public override fun onTouchEvent(ev: MotionEvent): Boolean {
        val result = PatchProxy.proxy(arrayOf(ev), this, changeQuickRedirect, false, 66602)
        if (result.isSupported) {
            return result.result as Boolean
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // A mostly horizontal move keeps the parent from taking the touch.
                horizontalDrag = Math.abs(ev.y - downY) < Math.abs(ev.x - downX)
                // For example, a move 30 px right and 10 px down gives 10 < 30, so the drag counts
                // as horizontal. A move 10 px right and 30 px down does not, and the parent may
                // intercept it.
                if (horizontalDrag) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Both branches pass the event to super. During a horizontal drag the result is replaced
        // by true, so the pager keeps getting the events of that gesture.
        return if (horizontalDrag) {
            super.onTouchEvent(ev)
            horizontalDrag
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun setHolders(holders: List<DetailHolder>) {
        if (PatchProxy.proxy(arrayOf(holders), this, changeQuickRedirect, false, 66605).isSupported) {
            return
        }
        adapter = TransformAdapter().apply {
            this.holders = holders
        }
        headerIndicator?.setUpViewPager(this)
        // getView returns each holder's cached view, so the listener is set on the same view that
        // the adapter adds. A tap reports the pager's current page index, not the holder's own
        // place in the list.
        holders.forEach {
            it.getView().setOnClickListener { view ->
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 66596).isSupported) {
                    return@setOnClickListener
                }
                ClickAgent.onClick(view)
                itemClickListener?.invoke(currentItem)
            }
        }
    }

    override fun setIndicator(indicator: AnchorV3HeaderIndicator) {
        if (PatchProxy.proxy(arrayOf(indicator), this, changeQuickRedirect, false, 66599).isSupported) {
            return
        }
        headerIndicator = indicator
        // With no adapter yet, linking waits for setHolders, which calls setUpViewPager on the
        // stored indicator.
        if (adapter != null) {
            indicator.setUpViewPager(this)
        }
    }

    fun setItemClickListener(listener: (Int) -> Unit) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 66601).isSupported) {
            return
        }
        itemClickListener = listener
    }

    override fun setOnScrollBeginListener(listener: ((Int?) -> Unit)) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 66600).isSupported) {
            return
        }
        // Each call adds one more listener, and the listeners from earlier calls stay active.
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 66597).isSupported) {
                    return
                }
                // The listener gets a 1-based page number, so selecting the first page passes 1.
                listener(position + 1)
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
