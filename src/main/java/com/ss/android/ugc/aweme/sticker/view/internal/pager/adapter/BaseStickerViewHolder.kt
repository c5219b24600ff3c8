package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The holder of one cell of a sticker list, for data of type T. Plain cells (a divider, the empty
 * favorites hint) use it as it is; sticker cells extend it.
 */
open class BaseStickerViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** Shows the item at the position; plain cells show nothing of it. */
    open fun bindData(t: Any, i: Int) {
    }

    /** Binds the item at the position (what the adapters call). */
    open fun bind(item: Any, position: Int) = bindData(item, position)
}
