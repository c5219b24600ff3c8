package com.bytedance.android.ec.core.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps of a two-column grid, in dp: top and bottom around each cell, and a left and right gap that
 * differ by column. The column rule gets the cell's span index: it answers either whether the cell
 * is in the left column (the gaps go to its outer side), or the extra (left, right) gaps of the cell.
 */
class NoneSymmetryDecoration(
    context: Context,
    private val top: Float,
    private val bottom: Float,
    private val left: Float,
    private val right: Float,
    private val columnRule: (Int) -> Any
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    private fun px(dp: Float) = (dp * density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        if (params is StaggeredGridLayoutManager.LayoutParams && params.isFullSpan) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val spanIndex = (params as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex
            ?: (parent.getChildAdapterPosition(view) % 2)
        var l = left
        var r = right
        when (val rule = columnRule(spanIndex)) {
            is Boolean -> if (!rule) {
                l = right
                r = left
            }
            is Pair<*, *> -> {
                l += (rule.first as? Float) ?: 0f
                r += (rule.second as? Float) ?: 0f
            }
        }
        outRect.set(px(l), px(top) / 2, px(r), px(bottom) / 2)
    }

}
