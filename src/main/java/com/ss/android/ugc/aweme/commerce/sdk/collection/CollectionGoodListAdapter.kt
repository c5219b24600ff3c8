/*
 * Shows the favourite goods in a paged list. Each new list comes in through submitList, and the
 * footer state is read from the fragment's view model right after it, so the rows and the footer
 * stay in step. Each row is filled from one CollectionGood, and a tap opens its goods preview
 * through CommerceService2.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.ext.adapter.JediListAdapter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.CommerceService2
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter

/**
 * Rows of the favourite goods: cover, title, price and sales; a tap opens the goods preview. The
 * middleware hands each new list in; the footer then shows the end of the list or waits for the
 * next page, as the list state says.
 */
class CollectionGoodListAdapter(
    private val fragment: GoodsCollectFragment,
    private val middleware: ListMiddleware<GoodListState, CollectionGood, GoodListPayload>
) : BaseAdapter<CollectionGood>(), JediListAdapter<CollectionGood> {

    /**
     * Each submitted list replaces all the row data. The footer is then set from the same state:
     * hasMore true resets load-more so the next page can be asked for, and false shows the end of
     * the list.
     */
    override fun submitList(list: List<CollectionGood>) {
        setData(list)
        fragment.withState(fragment.viewModel) { state ->
            if (state.listState.hasMore) resetLoadMoreState() else showLoadMoreEmpty()
        }
    }

    /**
     * Every row uses the same commodity item layout; viewType is not read.
     */
    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GoodViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.commerce_anchor_commodity_item, parent, false))

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GoodViewHolder).bind(mItems[position])
    }

    private class GoodViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: RemoteImageView = view.findViewById(R.id.iv_img)
        private val titleView: TextView = view.findViewById(R.id.tv_title)
        private val priceView: PriceView = view.findViewById(R.id.tv_price)
        private val salesView: TextView = view.findViewById(R.id.tv_source)

        /**
         * Rows are recycled, so the click listener is set again on each bind and opens the goods
         * item the row shows now.
         */
        fun bind(good: CollectionGood) {
            good.image?.let { ImageLoader.bindImage(imageView, it) }
            titleView.text = good.title
            // price is in fen and goes through PriceFormatter before it is shown.
            priceView.setPriceText(PriceFormatter.formatPrice(good.price))
            salesView.text = itemView.context.getString(R.string.store_cell_sales_text, good.sales.toString())
            itemView.setOnClickListener { view ->
                val detail = CommerceDetail("collection_goods", "", System.currentTimeMillis()).apply {
                    promotionId = good.promotionId
                    productId = good.productId
                    promotionSource = good.promotionSource
                }
                // view.context is cast to Activity, so the row must be inflated with an activity
                // context.
                CommerceService2.getService().startPreview(view.context as Activity, detail)
            }
        }
    }
}
