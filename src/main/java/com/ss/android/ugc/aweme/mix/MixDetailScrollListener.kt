/*
 * Scroll listener for MixDetailFragment's list. When scrolling stops, it logs a slide event with
 * the mix id and the last recorded direction. On each scroll step it adds dy to the fragment's
 * scrolledDistance and calls checkScrollDistance once that total passes half the threshold. When
 * the header is enabled, it derives the collect button's offset and margin and the title's alpha
 * from where the header's content view sits, stores them in fragment.layoutState and asks the
 * fragment to apply them. The direction is recorded last, so the idle event reports the direction
 * of the most recent scroll step.
 */
package com.ss.android.ugc.aweme.mix

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * A [RecyclerView.OnScrollListener] class for the list in [MixDetailFragment]. It logs
 * slide events and updates the collect button and the title alpha while scrolling.
 *
 * @param threshold the scroll distance whose half triggers the fragment's distance check
 * @param fragment the current [MixDetailFragment] instance
 */
class MixDetailScrollListener(
    private val threshold: Int,
    private val fragment: MixDetailFragment)
    : RecyclerView.OnScrollListener() {

    /**
     * Only the transition to SCROLL_STATE_IDLE is logged, so one event is sent per scroll gesture
     * rather than one per frame.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            EventLogger.onEvent("slide_video_list",
                EventBuilder.newBuilder()
                    .appendParam("enter_from", "compilation_detail")
                    .appendParam("page_type", "complete")
                    .appendParam("compilation_id", fragment.mixId)
                    .appendParam("direction", fragment.scrollDirection)
                    .params)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        fragment.detailViewModel?.onListScrolled()

        // scrolledDistance is never reset here, so once it passes half the threshold, every later
        // scroll step calls checkScrollDistance again. Integer division applies: a threshold of
        // 401 trips above 200.
        fragment.scrolledDistance += dy
        if (fragment.scrolledDistance > threshold / 2) {
            fragment.checkScrollDistance()
        }

        if (fragment.headerEnabled) {
            // The cast assumes the adapter is a MixListAdapter and throws on any other adapter or
            // on null.
            val flag = (fragment.recyclerView?.adapter as MixListAdapter).hasHeader
            val headerVH = fragment.headerHolder
            headerVH?.let { headerVH2 ->
                headerVH2.contentView?.let { view ->
                    val layoutParams =
                        fragment.collectLayout?.layoutParams as FrameLayout.LayoutParams
                    // With no collect button present, the button counts as collected.
                    val isCollected = fragment.addCollectButton?.collected ?: true
                    val deltaDistance = view.bottom - UnitUtils.dp2px(72.0)
                    // A collected button whose bottom margin is already -72 dp is left untouched.
                    if (isCollected && layoutParams.bottomMargin == -UnitUtils.dp2px(72.0)) {
                        // do nothing
                    } else if (flag) {
                        // the header's bottom edge has reached the button area
                        if (deltaDistance <= 0) {
                            // The header's content bottom now lies within 72 dp. For example, if
                            // 72 dp is 216 px and the bottom is 100, the offset becomes -100 and
                            // the margin becomes 116.
                            fragment.layoutState.buttonOffset = -view.bottom
                            fragment.layoutState.buttonMargin = UnitUtils.dp2px(72.0) - view.bottom
                            fragment.updateCollectButton()
                        } else {
                            fragment.resetCollectButton()
                        }
                    } else {
                        // Without a header, the button gets no offset and a fixed 72 dp margin.
                        fragment.layoutState.buttonOffset = 0
                        fragment.layoutState.buttonMargin = UnitUtils.dp2px(72.0)
                        fragment.updateCollectButton()
                    }

                    fragment.headerHolder?.titleLayout?.let { linear ->
                        val linearHeight = linear.height
                        val relativeLayoutParam =
                            linear.layoutParams as RelativeLayout.LayoutParams
                        // delta shrinks as the content view scrolls up and its top goes negative.
                        // It reaches 0 when the title layout's bottom meets the top edge.
                        val delta = linearHeight + relativeLayoutParam.topMargin + view.top
                        val searchAlpha =
                            when {
                                // Alpha is 1 once delta is at or below 0, 0 while delta is at
                                // least the title's height, and linear in between. For example, a
                                // height of 100 and a delta of 25 give 0.75.
                                delta <= 0 -> 1.0f
                                delta < linear.height -> 1.0f - delta.toFloat() / linear.height
                                else -> 0f
                            }
                        fragment.layoutState.titleAlpha = searchAlpha
                        fragment.updateTitleAlpha()
                    }
                }

            }
        }

        // Any dy that is not positive, including 0, is recorded as "down".
        fragment.scrollDirection = if (dy > 0) "up" else "down"
    }
}
