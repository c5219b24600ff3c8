/*
 * Decides, each time an item is bound during a scroll, whether the list is near its start or its
 * end, and asks the listener to load more at that end. The adapter calls checkPreload for bound
 * holders, and a scroll listener registered at construction keeps the scrolling flag so binds at
 * rest are ignored. Direction comes from comparing the bound position with the first visible
 * position, worked out separately for each layout manager type, and the matching threshold decides
 * whether to trigger. Repeated checks in the same direction widen the window by a speed term based
 * on the time since the previous check, which is kept in lastPreloadTime and lastDirection.
 */
package com.ss.android.ugc.aweme.mix.util

import android.os.SystemClock
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.roundToInt

class RecyclerViewPreloadTester(private val recyclerView: RecyclerView, private val listener: VerticalPreloadListener) : VerticalPreloadTarget {
    var scrolling: Boolean = false
    /**
     * Item counts from either end that trigger a preload; -1 means that end is turned off.
     */
    private var topThreshold: Int = -1
    private var bottomThreshold: Int = -1
    /**
     * Read from the layout manager on the first check and cached, so later span changes are not
     * picked up.
     */
    private var spanCount: Int = -1
    /**
     * Starts at -1, so the first check never uses the speed widening.
     */
    private var lastDirection: Int = -1
    private var lastPreloadTime: Long = 0

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // True while dragging or settling, so holders bound during layout or a data
                // refresh at rest do not trigger preloading.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }

        })
    }

    private val hasBottomThreshold: Boolean
        get() = bottomThreshold != -1

    private val hasTopThreshold: Boolean
        get() = topThreshold != -1

    fun setThresholds(topThreshold: Int, bottomThreshold: Int) {
        // Zero or negative turns that end off, e.g. setThresholds(0, 6) only preloads at the tail.
        this.topThreshold = if (topThreshold <= 0) -1 else topThreshold
        this.bottomThreshold = if (bottomThreshold <= 0) -1 else bottomThreshold
    }

    /**
     * RecyclerView的Adapter必须为VerticalPreloadAdapter
     */
    override fun checkPreload(viewHolder: RecyclerView.ViewHolder) {
        if (!scrolling) return
        val viewPos = viewHolder.layoutPosition
        if (viewPos < 0) return

        var direction: Int
        var pos: Int
        val layoutManager = recyclerView.layoutManager
        val isGridLayout = layoutManager is GridLayoutManager
        if (isGridLayout) {
            //Grid 加载暂时以部分创建为准
            if (spanCount == -1) {
                spanCount = (layoutManager as GridLayoutManager).spanCount
            }
            // Only the first column of each grid row is checked, and pos becomes the row index:
            // with 3 spans, item 9 is row 3, and items 10 and 11 are skipped.
            if (viewPos % spanCount != 0) {
                return
            }
            pos = viewPos / spanCount
            val firstVisiblePos = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            val saveFirstVisiblePos = firstVisiblePos / spanCount
            // A bound row at or above the first visible row counts as DIRECTION_BOTTOM, e.g. first
            // visible item 10 gives row 3, and bound row 3 matches it.
            if (saveFirstVisiblePos >= pos) {
                direction = DIRECTION_BOTTOM
            } else {
                direction = DIRECTION_TOP
            }
        } else {
            if (layoutManager is StaggeredGridLayoutManager) {
                if (spanCount == -1) {
                    spanCount = (layoutManager as StaggeredGridLayoutManager).spanCount
                }
                val firstVisible = (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(null)
                var reachBottom = false
                for (i in 0 until spanCount) {
                    // A bound position at or before the first visible item of any span means
                    // DIRECTION_BOTTOM.
                    if (viewPos <= firstVisible[i]) {
                        reachBottom = true
                        break
                    }
                }
                if (reachBottom) {
                    pos = viewPos
                    direction = DIRECTION_BOTTOM
                } else {
                    pos = viewPos
                    direction = DIRECTION_TOP
                }
            } else if (layoutManager is LinearLayoutManager) {
                //Linear 以首个可见项为准
                val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (first >= viewPos) {
                    pos = viewPos
                    direction = DIRECTION_BOTTOM
                } else {
                    pos = viewPos
                    direction = DIRECTION_TOP
                }
            } else {
                // Any other layout manager fails on the first check made while scrolling.
                throw RuntimeException("Unsupported LayoutManager used in com.ss.android.ugc.aweme.mix.util.RecyclerViewPreloadTester")
            }
        }

        // DIRECTION_BOTTOM looks toward the start of the list, so it uses the top threshold; the
        // other direction uses the bottom one.
        val th = if (direction == DIRECTION_BOTTOM) topThreshold else bottomThreshold

        var total = layoutManager!!.itemCount
        var t = th
        if (isGridLayout) {
            // Grid counts and threshold become rows: 10 items in 3 spans give 4 rows, and a
            // threshold of 6 becomes 2 rows.
            total = total / spanCount + if ((total % spanCount == 0)) 0 else 1
            t /= spanCount
        }

        var needPreload: Boolean

        if (direction == lastDirection) {
            // 1000 divided by the ms since the last check; e.g. 250 ms gives 4, widening the
            // trigger window by 4 positions. Two checks within the same ms give no widening.
            val elapsed = SystemClock.elapsedRealtime() - lastPreloadTime
            val speed = if (elapsed > 0) (1000f / elapsed).roundToInt() else 0
            if (direction == DIRECTION_BOTTOM) {
                // With threshold 6, position 9 and speed 4 give 5 < 6, so a head preload fires
                // here that the plain test below would miss.
                needPreload = pos - speed < t && hasTopThreshold
                if (needPreload) {
                    listener.onPreload(PRELOAD_HEAD)
                    lastPreloadTime = SystemClock.elapsedRealtime()
                    // Returning here skips the lastDirection update, which already equals
                    // direction.
                    return
                }
            } else {
                needPreload = pos + speed >= total - t && hasBottomThreshold
                if (needPreload) {
                    listener.onPreload(PRELOAD_TAIL)
                    lastPreloadTime = SystemClock.elapsedRealtime()
                    return
                }
            }
        }

        if (direction == DIRECTION_BOTTOM) {
            // Plain test: head preload only when pos is strictly inside the top threshold, e.g.
            // pos 5 with threshold 6.
            needPreload = pos < t && hasTopThreshold
            if (needPreload) {
                listener.onPreload(PRELOAD_HEAD)
            }
        } else {
            // With 100 items and threshold 6, a tail preload here needs pos above 94.
            needPreload = pos > total - t && hasBottomThreshold
            if (needPreload) {
                listener.onPreload(PRELOAD_TAIL)
            }
        }

        // Recorded whether or not anything fired, so speed measures the gap between consecutive
        // checks.
        lastPreloadTime = SystemClock.elapsedRealtime()
        lastDirection = direction
    }

    companion object {
        private const val DIRECTION_BOTTOM = 0
        private const val DIRECTION_TOP = 1

        // Values handed to the listener: 1 near the start of the list, 2 near its end
        private const val PRELOAD_HEAD = 1
        private const val PRELOAD_TAIL = 2
    }

}
