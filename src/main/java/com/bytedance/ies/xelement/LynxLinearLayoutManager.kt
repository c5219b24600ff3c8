/*
 * Makes a RecyclerView's smooth scrolls stop with the target item aligned to the start edge,
 * rather than at the direction-dependent default edge. smoothScrollToPosition builds a fresh inner
 * scroller whose vertical and horizontal snap preferences are both SNAP_TO_START.
 */
package com.bytedance.ies.xelement

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

internal class LynxLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: LinearSmoothScroller =
            LynxSmoothScroller(recyclerView.context)
        // The target must be set before startSmoothScroll, which begins moving toward it.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    inner class LynxSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {
        /**
         * This also holds when scrolling down: an item below the viewport ends at the top, not the
         * bottom.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
