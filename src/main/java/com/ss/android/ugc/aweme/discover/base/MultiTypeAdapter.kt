package com.ss.android.ugc.aweme.discover.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of items of several kinds: each row is made and bound by the first delegate that takes its item. */
open class MultiTypeAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Makes and binds the rows of the items it takes. */
    interface Delegate<T> {
        fun isForViewType(item: T, position: Int): Boolean

        fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun onBindViewHolder(item: T, holder: RecyclerView.ViewHolder, position: Int)
    }

    val items: MutableList<T> = mutableListOf()
    private val delegates = mutableListOf<Delegate<T>>()

    fun addDelegate(delegate: Delegate<T>) {
        delegates.add(delegate)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(items[position], position) }.also {
            check(it >= 0) { "no delegate for item $position" }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].onBindViewHolder(items[position], holder, position)
    }
}
