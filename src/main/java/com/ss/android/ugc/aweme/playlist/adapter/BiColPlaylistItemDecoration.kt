package com.ss.android.ugc.aweme.playlist.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.base.utils.UnitUtils

/** The 1dp gaps of the two-column play list: between the columns and under each row. */
class BiColPlaylistItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = UnitUtils.dp2px(1.0).toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        outRect.set(if (position % 2 == 1) gap else 0, 0, 0, gap)
    }
}
