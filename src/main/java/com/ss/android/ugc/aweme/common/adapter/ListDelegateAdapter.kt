/*
 * Routes each row to one of the given delegates. A position's view type is the index of the first
 * delegate that takes its item, and that same index later picks the delegate that creates and
 * binds the holder.
 */
package com.ss.android.ugc.aweme.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of several kinds of items, each row made and bound by the first delegate that takes it. */
open class ListDelegateAdapter(private val delegates: List<ListItemDelegate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<Any> = mutableListOf()

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * indexOfFirst gives -1 when no delegate takes the item, so check throws IllegalStateException
     * instead of returning a bad type.
     */
    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items, position) }.also { check(it >= 0) { "no delegate for item $position" } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].onBindViewHolder(items, position, holder, emptyList<Any>())
    }
}
