/*
 * Holds the shop page's goods list and builds a StoreResultHolder per cell for the paging base
 * adapter. Binding the footer row, which sits at index contentCount after the goods, asks the
 * fragment's store model for the next page.
 */
package com.bytedance.android.shopping.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.ec.core.jedi.LoadMoreRecyclerViewAdapter
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.store.StoreResultFragment
import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.store.holder.StoreResultHolder
import com.bytedance.jedi.ext.adapter.JediListAdapter
import io.reactivex.disposables.CompositeDisposable

/**
 * The goods grid of a shop page, with the paging footer: reaching the footer asks the page's model
 * for the next page.
 */
class StoreResultAdapter(
    private val fragment: StoreResultFragment,
    private val sessionId: String,
    disposables: CompositeDisposable
) : LoadMoreRecyclerViewAdapter(), JediListAdapter<PromotionItem> {

    private var items: List<PromotionItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no diffing of old against new items.
     */
    override fun submitList(list: List<PromotionItem>) {
        items = list
        notifyDataSetChanged()
    }

    override val contentCount: Int
        get() = items.size

    override fun createContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoreResultHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.ec_store_result_item, parent, false),
            fragment, sessionId
        )

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreResultHolder).bind(items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer is the row right after the last goods item, so with 20 goods it is position
        // 20. An empty list never asks for more, so paging starts only once some goods are shown.
        if (showFooter && position == contentCount && contentCount > 0) {
            fragment.getStoreModel().loadMore()
        }
    }
}
