/*
 * Shows a seed tab's goods in a load-more RecyclerView adapter. submitList replaces the whole list
 * and redraws it. Each cell is an AnchorCommodityViewHolder that gets the click and show callbacks
 * and the fragment. getBasicItemCount and the basic create and bind methods cover the goods cells
 * only.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.JediListAdapter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

/**
 * The goods grid of the seed page's goods tab, with its load-more footer; the cells read the tab's
 * view model through the fragment.
 */
class AnchorCommodityAdapter(
    private val fragment: Fragment,
    private val onShow: (Promotion) -> Unit,
    private val onClick: (Promotion) -> Unit
) : LoadMoreRecyclerViewAdapter(), JediListAdapter<Promotion> {

    private var items: List<Promotion> = emptyList()

    /**
     * Swaps the list reference and redraws every row, with no diffing. An empty list, as clearData
     * passes, leaves no goods cells.
     */
    override fun submitList(list: List<Promotion>) {
        items = list
        notifyDataSetChanged()
    }

    fun setData(list: List<Promotion>) = submitList(list)

    fun clearData() = submitList(emptyList())

    override fun getBasicItemCount(): Int = items.size

    /**
     * Each holder gets the fragment as its jediHost, which is how a cell reaches the tab's view
     * model.
     */
    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AnchorCommodityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.commerce_anchor_commodity_item, parent, false),
            onClick, onShow
        ).also { it.jediHost = fragment }

    /**
     * No payloads are passed, so every bind redraws the whole cell from items[position].
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnchorCommodityViewHolder).dispatchBind(items[position], position, emptyList())
    }
}
