/*
 * Binds one Promotion into a list row: it fills the image, title, formatted price and source
 * views, opens a commerce preview on click, and passes the item to onExposed for ids not yet
 * recorded. The view model is created lazily through viewModel(), which only the click listener
 * calls. Its state supplies the entry source and seed fields that the preview detail carries.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model.AnchorCommodityModel
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.service.CommerceService2
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail
import com.ss.android.ugc.aweme.commerce.service.models.Promotion

class AnchorCommodityViewHolder(view: View, val onItemClick: ((Promotion) -> Unit)?, private val onExposed: ((Promotion) -> Unit)?) :
        JediSimpleViewHolder<Promotion>(view) {

    /**
     * All four views are nullable lookups, and each write below goes through ?. so a layout
     * lacking one of these ids simply skips that field.
     */
    private val titleView: TextView? = itemView.findViewById(R.id.tv_title)
    private val imageView: RemoteImageView? = itemView.findViewById(R.id.iv_img)
    private val priceView: PriceView? = itemView.findViewById(R.id.tv_price)
    private val sourceView: TextView? = itemView.findViewById(R.id.tv_source)

    private val viewModelLazy: Lazy<AnchorCommodityModel> = lazyViewModel(AnchorCommodityModel::class)

    override fun a(item: Promotion) {
        // When the patch proxy reports the call as supported, the whole bind is skipped, including
        // the click listener and the exposure report.
        if (PatchProxy.proxy(arrayOf(item), this, quickRedirect, false, 69389).isSupported) {
            return
        }
        // Only the first preferred image is bound; a null or empty list leaves the image view
        // untouched.
        item.preferredImages()?.takeIf { it.isNotEmpty() }?.let {
            ImageLoader.bindImage(imageView, it[0])
        }
        titleView?.text = item.longTitle()
        priceView?.setPriceText(PriceFormatter.formatPrice(item.minPrice))
        sourceView?.text = item.goodsSource
        // The listener is replaced on every bind, so it captures the item currently shown rather
        // than one from an earlier bind of this holder.
        itemView.setOnClickListener { view ->
            ClickAgent.onClick(view)
            a(viewModel()) { state ->
                CommerceDetail(state.enterFrom, "", System.currentTimeMillis()).apply {
                    promotionId = item.promotionId
                    productId = item.productId
                    referSeedId = state.seedId
                    referSeedName = state.seedName
                    promotionSource = item.promotionSource
                }.let { detail ->
                    CommerceService2.getService().startPreview(view.context as Activity, detail)
                }
                onItemClick?.invoke(item)
            }
        }

        // Each promotion is reported as exposed only once
        val promotionId = item.promotionId ?: ""
        // The id is checked before onExposed runs and recorded only after it returns, and the set
        // lives outside this holder, so other holders reading it see the same record.
        if (!AnchorCommodityExposure.exposedPromotionIds.contains(promotionId)) {
            onExposed?.invoke(item)
            AnchorCommodityExposure.exposedPromotionIds.add(item.promotionId ?: "")
        }
    }

    private fun viewModel(): AnchorCommodityModel {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69390)
        return if (result.isSupported) result.result as AnchorCommodityModel else viewModelLazy.value
    }

    companion object {
        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
