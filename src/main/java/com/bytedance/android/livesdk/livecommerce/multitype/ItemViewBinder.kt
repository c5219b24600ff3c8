package com.bytedance.android.livesdk.livecommerce.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes and binds the rows of one item class of a [MultiTypeAdapter].
 */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    /** Binds item at position; count is the number of rows in the list. */
    abstract fun bindViewHolder(holder: VH, item: T, position: Int, count: Int)
}
