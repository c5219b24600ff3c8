package com.ss.android.ugc.aweme.sticker.view.internal.pager.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The cell kinds of a sticker list: each registration pairs a test on the position with the factory
 * of its holder. The first registration whose test accepts a position gives that position's view
 * type, so the catch-all (no predicate) goes last.
 */
class ViewTypeRegistry<T, VH : RecyclerView.ViewHolder> {

    private val predicates = ArrayList<(Int) -> Boolean>()
    private val factories = ArrayList<(ViewGroup) -> VH>()

    fun register(predicate: (Int) -> Boolean = { true }, viewHolderFactory: (ViewGroup) -> VH) {
        predicates.add(predicate)
        factories.add(viewHolderFactory)
    }

    /** The view type of the position: the index of the first registration that accepts it. */
    fun viewTypeOf(position: Int): Int {
        val index = predicates.indexOfFirst { it(position) }
        check(index >= 0) { "no view type registered for position $position" }
        return index
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): VH = factories[viewType](parent)
}
