/*
 * Snaps the list so that the item whose leading edge is nearest the list's start edge ends up
 * flush against that edge. attachToRecyclerView stores the RecyclerView, and createSnapScroller
 * needs its context. findSnapView picks the target through nearestChild.
 * calculateDistanceToFinalSnap then gives the offset that the scroller animates. The
 * OrientationHelpers are created lazily and reused, and no snap happens once the last item is
 * fully visible.
 */
package com.ss.android.ugc.aweme.discover.alading.video

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

open class PagerSnapLeftHelper : PagerSnapHelper() {

    private var vertical: OrientationHelper? = null
    private var horizontal: OrientationHelper? = null
    private var recyclerView: RecyclerView? = null

    public override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager?): LinearSmoothScroller? {
        if (!(layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider)) return null
        // Until attachToRecyclerView has stored a view that has a context, no scroller is built.
        if (recyclerView?.context == null) return null
        return object : LinearSmoothScroller(recyclerView?.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val snapDistance = calculateDistanceToFinalSnap(layoutManager, targetView) ?: return
                val dx = snapDistance[0]
                val dy = snapDistance[1]
                // calculateTimeForDeceleration scales calculateTimeForScrolling, so the 100 ms cap
                // below also bounds it. The floor of 1 keeps the duration positive even when the
                // distance is zero.
                val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy))).coerceAtLeast(1)
                action.update(dx, dy, time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // This is 100 ms per inch. At 480 dpi it is about 0.21 ms per pixel, so a 300 px
                // scroll takes about 63 ms before the cap.
                return 100f / displayMetrics.densityDpi
            }


            override fun calculateTimeForScrolling(dx: Int): Int {
                // Any distance longer than about 480 px at 480 dpi is scrolled in at most 100 ms.
                return Math.min(100, super.calculateTimeForScrolling(dx))
            }

        }
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return when {
            // If the layout manager reports both axes, vertical takes priority here.
            layoutManager.canScrollVertically() -> nearestChild(layoutManager, verticalHelper(layoutManager))
            layoutManager.canScrollHorizontally() -> nearestChild(layoutManager, horizontalHelper(layoutManager))
            else -> null
        }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = IntArray(2).apply {
            fill(0)
        }

        when {
            layoutManager.canScrollHorizontally() -> {
                // The result is the offset from the padded start edge. For example, a child
                // starting at 20 with 16 px of padding gives 4, a forward scroll of 4 px. A child
                // already partly past the edge gives a negative value.
                out[0] = distanceToStart(targetView, horizontalHelper(layoutManager))
            }
            else -> {
                out[0] = 0
            }
        }
        when {
            layoutManager.canScrollVertically() -> {
                out[1] = distanceToStart(targetView, verticalHelper(layoutManager))
            }
            else -> {
                out[1] = 0
            }
        }
        return out
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun nearestChild(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager.childCount == 0) return null
        //  最后一项完全可见时不再吸附
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
        }
        var closestChildView = null as View?
        var closestChildStart = Integer.MAX_VALUE
        val childCount = layoutManager.childCount
        // With clipToPadding off, children are measured from the raw edge at 0 instead of the
        // padded edge.
        val start =
            if (layoutManager.clipToPadding)
                helper.startAfterPadding
            else
                0
        for (index in 0..childCount - 1) {
            val childView = layoutManager.getChildAt(index)
            // The absolute value lets a child hanging before the edge compete with one just after
            // it. Because the comparison is strict, the earlier child wins a tie.
            val startMargin = Math.abs(helper.getDecoratedStart(childView) - start)
            if (startMargin < closestChildStart) {
                closestChildStart = startMargin
                closestChildView = childView
            }
        }
        return closestChildView
    }

    private fun verticalHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        if (vertical == null)
            // The helper is created on the first call and reused on every later call.
            vertical = OrientationHelper.createVerticalHelper(layoutManager)
        return vertical!!
    }

    private fun horizontalHelper(layoutManager: RecyclerView.LayoutManager?): OrientationHelper {
        if (horizontal == null)
            horizontal = OrientationHelper.createHorizontalHelper(layoutManager)
        return horizontal!!
    }

    companion object

}
