/*
 * Supplies the per-position header ids and the item count that StickyHeaderDecoration reads.
 */
package com.ss.android.ugc.tools.view.widget.adapter.stickyheader

import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderAdapter<VH : RecyclerView.ViewHolder> {

    fun getHeaderId(position: Int): Long

    fun getItemCount(): Int
}
