/*
 * Binds an Aweme's promotion into a single-column commodity card for the staggered grid: first
 * image, sold count, price and title. A click opens the product through AnchorSchemaHelper. Title
 * loads are Rx disposables kept in the CompositeDisposable passed in by the holder's creator. The
 * card's disposable field tracks its latest load, so a rebind can drop it before starting another.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.StaggeredGridDoubleColumnDecoration
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityItemView
import com.ss.android.ugc.aweme.commerce.sdk.util.CommerceTextUtils2
import com.ss.android.ugc.aweme.commerce.sdk.util.TitleTextLoader
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.disposables.CompositeDisposable

class GuessULikeVH(
    viewGroup: ViewGroup, private val compositeDisposable: CompositeDisposable, val watchList: MutableSet<String>
) : JediSimpleViewHolder<Aweme>(CommodityItemView(viewGroup.context)) {

    init {
        // Each item takes a single column in the staggered grid.
        StaggeredGridDoubleColumnDecoration.spanItemHelper.setFullSpan(itemView, false)
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel by viewModel(GoodDetailV3VM::class, GoodDetailV3VM::class)

    override fun a(item: Aweme) {
        val promotion = item.promotion
        (itemView as? CommodityItemView)?.apply {
            // Only the first elastic image is used. A missing promotion leaves the image and title
            // null, with price and sales at 0.
            val info = CommodityInfo(
                promotion?.elasticImages?.getOrNull(0), title = promotion?.longTitle,
                price = promotion?.price ?: 0, sales = promotion?.sales ?: 0
            )
            salesCountView.text = CommerceResources.getString(
                context, R.string.goods_sold_count, CommerceTextUtils2.formatCount(info.sales.toLong())
            )
            info.image?.let { image ->
                ImageLoader.bindImage(commodityImageView, image)
                // Zero sizes count as 100, so the ratio below never divides by zero.
                val imageWidth = if (image.width == 0) 100 else image.width
                val imageHeight = if (image.height == 0) 100 else image.height
                commodityImageView?.let { imageView ->
                    imageView.layoutParams.width = itemWidth.toInt()
                    // The image keeps its aspect ratio at the card width. For example, itemWidth
                    // 500 and a 250-wide, 300-high image give 500 / 250 * 300 = 600.
                    imageView.layoutParams.height = (itemWidth / imageWidth * imageHeight).toInt()
                }
            }
            priceView.setPrice(
                info.price, CommerceResources.getColor(priceView.context, R.color.goods_price_red), 13f, 15f, 13f
            )
            // Drop the title load of the previous binding before starting a new one
            disposable?.let { compositeDisposable.remove(it) }
            // A null result starts no tracked load, and disposable is left unchanged.
            TitleTextLoader.load(info.labels, info.title, 4f, 16f, titleView)?.let {
                // Stored so the next bind of this card can remove it from the shared container,
                // which in RxJava also disposes it.
                disposable = it
                compositeDisposable.add(it)
            }
        }
        // The listener is replaced on every bind, so a click always opens the item bound last.
        itemView.setOnClickListener(GuessULikeClickListener(this, item))
    }

    private class GuessULikeClickListener(
        private val holder: GuessULikeVH, private val aweme: Aweme
    ) : View.OnClickListener {
        override fun onClick(it: View?) {
            // A missing promotion id is sent as an empty string. entranceInfo comes from the view
            // model's detail params and is null when those are null.
            AnchorSchemaHelper.openSchema(
                holder.itemView.context, aweme, aweme.promotion?.promotionId.orEmpty(),
                true, "product_detail", "click_guess_you_like_product", entranceInfo = holder.viewModel.detailParams?.entranceInfo
            )
        }
    }
}
