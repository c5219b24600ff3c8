package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of a two-column grid, in dp: vertical between rows, inner between the columns and outer at
 * the screen edges. Positions that filter accepts (headers, footers) get no gaps.
 */
class NoneSymmetryDecoration(
    context: Context,
    private val vertical: Float,
    private val inner: Float,
    private val outer: Float,
    private val filter: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    private fun px(dp: Float) = (dp * density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (position == RecyclerView.NO_POSITION || filter(position) || params?.isFullSpan == true) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val left = (params?.spanIndex ?: position % 2) == 0
        outRect.set(px(if (left) outer else inner / 2), px(vertical) / 2, px(if (left) inner / 2 else outer), px(vertical) / 2)
    }
}
