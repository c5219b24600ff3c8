package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils

/** The row of footprint goods: 8 dp between two goods, and the first and last can reach the middle. */
class ProductItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = UIUtils.dip2Px(parent.context, 4f).toInt()
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: 0
        val edge = maxOf(gap, (parent.width - itemWidth) / 2)
        outRect.left = if (position == 0) edge else gap
        outRect.right = if (position == count - 1) edge else gap
    }
}

/** Marks the goods in the middle of the row as selected while the row scrolls. */
class ItemScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val middle = recyclerView.width / 2
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            child.isSelected = child.left <= middle && child.right >= middle
        }
    }
}

/** Snaps the goods nearest the middle of the row into it (a row that shows about three at once). */
open class ThreePagerSnapHelper : androidx.recyclerview.widget.PagerSnapHelper()
