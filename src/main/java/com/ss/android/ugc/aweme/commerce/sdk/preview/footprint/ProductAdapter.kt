/*
 * RecyclerView adapter that shows one product per row from a fixed list and forwards two events to
 * a single ProductItemListener. Binding stores the item in its view holder and sets its name,
 * price and image; a click then reports the item along with its view. When RecyclerView attaches a
 * holder's view, the holder reports the item it last bound as selected, so selection follows
 * visibility rather than binding.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.footprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView

class ProductAdapter(
        private val productList: List<ProductItem>,
        private val itemClickListener: ProductItemListener
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    companion object {
        @JvmField
        var a: ChangeQuickRedirect? = null
    }

    interface ProductItemListener {
        fun onProductClicked(productItem: ProductItem, itemView: View)

        /**
         * Invoked when the view of the product item is attached to the window.
         */
        fun onProductSelected(productItem: ProductItem)
    }

    /**
     * Every holder built by onCreateViewHolder gets the adapter's listener; because the field is
     * nullable and public, setting it to null silences both events.
     */
    class ProductViewHolder(itemView: View, @JvmField var itemClickListener: ProductItemListener?) :
            RecyclerView.ViewHolder(itemView) {

        companion object {
            @JvmField
            var a: ChangeQuickRedirect? = null
        }

        /**
         * Kept from the last buildView so that the attach callback, which runs later, knows which
         * item is showing; null until the first bind.
         */
        private var productItem: ProductItem? = null

        fun buildView(productItem: ProductItem) {
            if (PatchProxy.proxy(arrayOf(productItem), this, a, false, 68819).isSupported) return
            this.productItem = productItem
            (itemView.findViewById(R.id.tv_name) as DmtTextView).text = productItem.name
            (itemView.findViewById(R.id.product_price_view) as PriceView).setPriceText(productItem.price)
            val productItemView = itemView.findViewById(R.id.product_item_view) as RemoteImageView
            ImageLoader.load(productItemView, productItem.imageUrl)
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows, not an earlier one.
            itemView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, a, false, 68818).isSupported) return@setOnClickListener
                ClickAgent.onClick(it)
                itemClickListener?.onProductClicked(productItem, itemView)
            }
        }

        fun onAttachedToWindow() {
            if (PatchProxy.proxy(arrayOf(), this, a, false, 68820).isSupported) return
            // A holder attached before any bind reports nothing.
            productItem?.let { itemClickListener?.onProductSelected(it) }
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, a, false, 68822)
        if (result.isSupported) {
            return result.result as Int
        }
        // An empty list yields zero rows, so no holder is bound or attached.
        return productList.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, a, false, 68821).isSupported) return
        // RecyclerView passes a position below getItemCount, so the index stays inside the list.
        holder.buildView(productList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, a, false, 68823)
        if (result.isSupported) {
            return result.result as ProductViewHolder
        }
        // Inflated with attachToRoot false, because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_item_layout, parent, false)
        return ProductViewHolder(view, itemClickListener)
    }

    override fun onViewAttachedToWindow(holder: ProductViewHolder) {
        if (PatchProxy.proxy(arrayOf(holder), this, a, false, 68824).isSupported) return
        super.onViewAttachedToWindow(holder)
        holder.onAttachedToWindow()
    }
}
