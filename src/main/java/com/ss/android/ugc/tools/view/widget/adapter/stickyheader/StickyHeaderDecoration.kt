/*
 * Works out where a sticky header sits in a RecyclerView, for either orientation and for reversed
 * layouts. calculateHeaderBounds places the header just before the first visible item, clamped to
 * the padded start edge. When asked, it then checks whether the next group's header pushes it
 * back. Group starts come from the adapter's header ids through isStickyHeaderPosition, child
 * views come from the child finder, and spacing comes from the position cache, which is handed the
 * shared insets and headerMargins rectangles. All six fields are dereferenced with !! and must be
 * set before any call.
 */
package com.ss.android.ugc.tools.view.widget.adapter.stickyheader

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.finder.ChildViewFinder
import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.cache.HeaderPositionCache
import com.ss.android.ugc.tools.view.widget.adapter.stickyheader.orientation.OrientationHelper2
import kotlin.TypeCastException

class StickyHeaderDecoration {

    internal var adapter: StickyHeaderAdapter<*>? = null
    internal var headerPositionCache: HeaderPositionCache? = null
    internal var childViewFinder: ChildViewFinder? = null
    internal var orientationHelper: OrientationHelper2? = null
    /**
     * Scratch rectangles that each getInsets call refills, so a value must be read before the next
     * call replaces it.
     */
    internal var headerMargins: Rect? = null
    internal var insets: Rect? = null

    /**
     * Counts the top padding only when the layout manager clips to padding; a RecyclerView with no
     * layout manager throws here.
     */
    private fun getClipTopPadding(view: RecyclerView): Int {
        val layoutManager = view.layoutManager!!
        return if (layoutManager.clipToPadding) view.paddingTop else 0
    }

    /**
     * Scans from the visible start (index 0, or the last index when reversed) and returns the
     * first child that is not covered by this header. Returns null when no child qualifies. Each
     * probe refills insets for the header.
     */
    private fun findFirstUncoveredChild(
        parent: RecyclerView,
        headerNeedsUpdate: View
    ): View? {
        val reverseLayout =
            orientationHelper!!.isReversed(parent)
        val step = if (reverseLayout) -1 else 1
        val firstVisibleChild = if (reverseLayout) parent.childCount - 1 else 0
        var i = firstVisibleChild
        while (i >= 0 && i <= parent.childCount - 1) {
            val child = parent.getChildAt(i)
            if (!isCoveredByHeader(parent, child, headerNeedsUpdate, orientationHelper!!.getOrientation(parent))) {
                return child
            }
            i += step
        }
        return null
    }

    private fun isInvalidPosition(position: Int): Boolean {
        return position !in 0 until adapter!!.getItemCount()
    }

    /**
     * @return true if [child] belongs to [headerNeedsUpdate] and does not start below that header
     * (right of it for horizontal), counting the header's insets.
     */
    private fun isCoveredByHeader(
        parent: RecyclerView,
        child: View,
        headerNeedsUpdate: View?,
        orientation: Int
    ): Boolean {
        val lp = (child.layoutParams ?: throw TypeCastException("null cannot be cast to non-null type android.support.v7.widget.RecyclerView.LayoutParams")) as RecyclerView.LayoutParams
        headerPositionCache!!.getInsets(insets!!, headerNeedsUpdate)
        val childAdapterPosition = parent.getChildAdapterPosition(child)
        // Children with no adapter position, such as views pending removal, count as uncovered.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return false
        }
        // Identity check: the finder must return this very header view for the child to count as
        // covered.
        if (childViewFinder!!.findChildView(parent, childAdapterPosition) !== headerNeedsUpdate) {
            return false
        }
        if (orientation == RecyclerView.VERTICAL) {
            // Example: header bottom 80, top and bottom insets 5 each, child top 100 with no
            // margin. Since 100 > 90, the child starts past the header and is uncovered.
            if (child.top - lp.topMargin > headerNeedsUpdate!!.bottom + insets!!.bottom + insets!!.top) {
                return false
            }
        } else {
            if (child.left - lp.leftMargin > headerNeedsUpdate!!.right + insets!!.right + insets!!.left) {
                return false
            }
        }
        return true
    }

    private fun getClipLeftPadding(view: RecyclerView): Int {
        val layoutManager = view.layoutManager!!
        return if (layoutManager.clipToPadding) view.paddingLeft else 0
    }

    /**
     * Places [header] above [firstView] in [bounds]; with [checkPushOffset] the bounds are
     * shifted when the next header pushes this one away.
     */
    fun calculateHeaderBounds(
        bounds: Rect,
        recyclerView: RecyclerView,
        header: View,
        firstView: View,
        checkPushOffset: Boolean
    ) {
        val orientation = orientationHelper!!.getOrientation(recyclerView)
        headerPositionCache!!.getInsets(insets!!, header)
        val left: Int
        val top: Int
        if (orientation == RecyclerView.VERTICAL) {
            left = firstView.left + insets!!.left
            // Example: first item top 120, header height 50 and bottom inset 10 give 60; clipped
            // padding 20 plus top inset 5 give a floor of 25, so top is 60. A first item at 30
            // gives -30, so the header sticks at 25.
            top = Math.max(
                firstView.top - header.height - insets!!.bottom,
                getClipTopPadding(recyclerView) + insets!!.top
            )
        } else {
            left = Math.max(
                firstView.left - header.width - insets!!.right,
                getClipLeftPadding(recyclerView) + insets!!.left
            )
            top = firstView.top + insets!!.top
        }
        bounds.set(left, top, left + header.width, top + header.height)
        if (checkPushOffset) {

            // Find next header and check if pushing occurs
            val uncoveredChild = findFirstUncoveredChild(recyclerView, header)
            // A null result from the search throws here, so some child must lie past the header.
            val position = recyclerView.getChildAdapterPosition(uncoveredChild!!)
            var nextHeaderPositionMaybePushesCurrentAway = false
            if (position != RecyclerView.NO_POSITION) {
                val isReverseLayout =
                    orientationHelper!!.isReversed(recyclerView)
                // The push check applies only when the uncovered child starts a new header group
                // and is not item 0.
                if (position > 0 && isStickyHeaderPosition(position, isReverseLayout)) {
                    val nextHeader = childViewFinder!!.findChildView(recyclerView, position)
                    // The search above left the current header's insets in the shared rectangle,
                    // so they are fetched again for the next header; headerMargins gets the
                    // current header's.
                    headerPositionCache!!.getInsets(insets!!, nextHeader)
                    headerPositionCache!!.getInsets(headerMargins!!, header)
                    if (orientationHelper!!.getOrientation(recyclerView) == RecyclerView.VERTICAL) {
                        val translationY =
                            uncoveredChild.top - insets!!.bottom - nextHeader.height - insets!!.top - (recyclerView.paddingTop + header.bottom + headerMargins!!.top + headerMargins!!.bottom)
                        // A negative value means the next header plus its insets reaches into the
                        // span the current header occupies.
                        nextHeaderPositionMaybePushesCurrentAway = translationY < 0
                    } else {
                        val translationX =
                            uncoveredChild.left - insets!!.right - nextHeader.width - insets!!.left - (recyclerView.paddingLeft + header.right + headerMargins!!.left + headerMargins!!.right)
                        nextHeaderPositionMaybePushesCurrentAway = translationX < 0
                    }

                }
            }

            // Finds the uncovered child again, then moves only the start edge. Example: child top
            // 100, next header height 50, insets 0, header height 50, marginOffset 20 give top2 =
            // -20, so bounds.top rises by 20. A child top of 150 gives 30, which is not below 20,
            // so nothing moves.
            if (nextHeaderPositionMaybePushesCurrentAway) {
                val uncoveredChild2 = findFirstUncoveredChild(recyclerView, header)!!
                val position2 = recyclerView.getChildAdapterPosition(uncoveredChild2)
                val sticker = childViewFinder!!.findChildView(recyclerView, position2)
                val orientation2 =
                    orientationHelper!!.getOrientation(recyclerView)
                headerPositionCache!!.getInsets(insets!!, sticker)
                headerPositionCache!!.getInsets(headerMargins!!, header)
                if (orientation2 == RecyclerView.VERTICAL) {
                    val marginOffset =
                        getClipTopPadding(recyclerView) + headerMargins!!.top + headerMargins!!.bottom
                    val top2 = uncoveredChild2.top - sticker.height - insets!!.bottom - insets!!.top - header.height - marginOffset
                    if (top2 < marginOffset) {
                        bounds.top += top2
                    }
                } else {
                    val marginOffset2 =
                        getClipLeftPadding(recyclerView) + headerMargins!!.left + headerMargins!!.right
                    val left2 = uncoveredChild2.left - sticker.width - insets!!.right - insets!!.left - header.width - marginOffset2
                    if (left2 < marginOffset2) {
                        bounds.left += left2
                    }
                }
            }
        }
    }

    /**
     * Returns true if the item at [first] has a header id that differs from the one of its
     * neighbour in layout direction, or if it is the last item in that direction.
     */
    fun isStickyHeaderPosition(
        first: Int,
        isReverseLayout: Boolean
    ): Boolean {
        // Out-of-range positions and negative header ids never start a group.
        if (isInvalidPosition(first)) {
            return false
        }
        val firstStickyHeaderId = adapter!!.getHeaderId(first)
        if (firstStickyHeaderId < 0) {
            return false
        }

        // Normal layout compares with the previous item, reversed layout with the next one.
        // Example in normal layout with ids [5, 5, 7]: position 2 differs from the 5 before it and
        // returns true, position 1 matches and returns false, and position 0 is the edge item and
        // returns true.
        val step = if (isReverseLayout) 1 else -1

        // A missing neighbour reads as -1, which never equals an id that passed the check above.
        val secondStickyHeaderId: Long = if (!isInvalidPosition(first + step)) {
            adapter!!.getHeaderId(first + step)
        } else {
            -1L
        }

        val lastItemPosition = if (isReverseLayout) {
            adapter!!.getItemCount() - 1
        } else {
            0
        }

        return if (first != lastItemPosition) {
            firstStickyHeaderId != secondStickyHeaderId
        } else {
            // The first item is a start of a new header
            // because there is no next header (last item)
            true
        }
    }

}
