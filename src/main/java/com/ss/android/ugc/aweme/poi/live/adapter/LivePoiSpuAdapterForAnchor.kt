/*
 * Shows a nullable list of POI products as RecyclerView rows. Each row comes from one inflated
 * layout, and the holder fills it with the product's cover image, name, price and an optional
 * promotion label.
 */
package com.ss.android.ugc.aweme.poi.live.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.poi.model.PoiProduct

class LivePoiSpuAdapterForAnchor(private val poiProducts: List<PoiProduct>?) :
    RecyclerView.Adapter<LivePoiSpuAdapterForAnchor.LivePoiSpuViewHolderForAnchor>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return poiProducts?.size ?: 0
    }

    override fun onBindViewHolder(holder: LivePoiSpuViewHolderForAnchor, position: Int) {
        // The list cannot be null here, because a null list gives zero items. The safe call only
        // satisfies the nullable type.
        val poiProduct = poiProducts?.get(position)
        holder.bind(poiProduct)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LivePoiSpuViewHolderForAnchor {
        return LivePoiSpuViewHolderForAnchor(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_live_poi_spu_view_anchor, parent, false)
        )
    }

    class LivePoiSpuViewHolderForAnchor(private val contentView: View) : RecyclerView.ViewHolder(contentView) {

        fun bind(product: PoiProduct?) {
            // A null product returns without touching the row's views.
            product ?: return
            ImageLoader.bindImage(contentView.findViewById<RemoteImageView>(R.id.poi_product_cover), product.imageUrl)
            contentView.findViewById<DmtTextView>(R.id.item_poi_product_name).text = product.name
            contentView.findViewById<DmtTextView>(R.id.item_poi_product_price).text = product.price
            // TextUtils.isEmpty is true for both null and "". Visibility is set in both branches
            // because recycled rows keep the state left by an earlier bind.
            if (TextUtils.isEmpty(product.onSale)) {
                contentView.findViewById<DmtTextView>(R.id.item_poi_product_sales_promotion).visibility = View.GONE
            } else {
                contentView.findViewById<DmtTextView>(R.id.item_poi_product_sales_promotion).visibility = View.VISIBLE
                contentView.findViewById<DmtTextView>(R.id.item_poi_product_sales_promotion).text = product.onSale
            }
            // The sold-count text is always the same string resource and is never taken from the
            // product.
            contentView.findViewById<DmtTextView>(R.id.tv_sold_count).setText(R.string.live_product_sold_count)
        }
    }
}
