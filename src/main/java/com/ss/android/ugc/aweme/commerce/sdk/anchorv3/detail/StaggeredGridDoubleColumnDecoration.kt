package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing of the detail page's two-column list: the page's own cards span both columns, the
 * recommended goods sit in one with a gap between the columns.
 */
class StaggeredGridDoubleColumnDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val left = params.spanIndex == 0
        outRect.set(if (left) gap else gap / 2, gap / 2, if (left) gap / 2 else gap, gap / 2)
    }

    /** Marks views as spanning both columns, or one. */
    object spanItemHelper {
        @JvmStatic
        fun setFullSpan(view: View, fullSpan: Boolean) {
            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
                ?: StaggeredGridLayoutManager.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT).also { view.layoutParams = it }
            params.isFullSpan = fullSpan
        }
    }

    companion object {
        /** Puts the view in one column (oneColumn) or across both. */
        @JvmStatic
        fun updateSpan(view: View, oneColumn: Boolean) {
            spanItemHelper.setFullSpan(view, !oneColumn)
        }
    }
}
