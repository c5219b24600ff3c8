/*
 * Adapts a list of goods items to StoreResultHolder cells with a load-more footer. submitList
 * replaces the whole list and redraws. Each cell is given the fragment as its host so it can reach
 * the fragment's view model. The shared shownIds set is handed to every cell, and the view attach,
 * detach and recycle events are passed on to the cells.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.JediListAdapter
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreResultFragment
import com.ss.android.ugc.aweme.commerce.sdk.store.holder.StoreResultHolder
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

/**
 * The goods cells of a list of the older shop page, with the load-more footer. The cells read the
 * list's view model through their host, the fragment; shownIds keeps the items already reported.
 */
class StoreResultAdapter(
    private val fragment: StoreResultFragment,
    private val sessionId: String,
    private val shownIds: HashSet<String>
) : LoadMoreRecyclerViewAdapter(), JediListAdapter<Promotion> {

    /**
     * Replaced as a whole by each submitList; this list is never edited in place.
     */
    private var items: List<Promotion> = emptyList()

    override fun submitList(list: List<Promotion>) {
        items = list
        // Redraws every cell, since the old and new lists are not compared.
        notifyDataSetChanged()
    }

    /**
     * Counts goods cells only; the base adapter adds the footer.
     */
    override fun getBasicItemCount(): Int = items.size

    /**
     * The host is set right after the cell is built, before any bind, so the cell can reach the
     * view model when it binds.
     */
    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoreResultHolder(parent, sessionId, shownIds).also { it.jediHost = fragment }

    /**
     * The hard cast holds because onCreateBasicViewHolder builds only StoreResultHolder cells.
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreResultHolder).dispatchBind(items[position], position, emptyList())
    }

    /**
     * The as? cast lets the footer holder pass through without the call.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? StoreResultHolder)?.g()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? StoreResultHolder)?.k()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? StoreResultHolder)?.l()
    }
}
