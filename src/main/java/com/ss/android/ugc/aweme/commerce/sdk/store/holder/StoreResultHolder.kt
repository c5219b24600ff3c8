/*
 * Binds one product cell in a store result list: cover image, optional video badge, title, coupon
 * tags, price and a sales or source line, and it opens the product detail on click. The public
 * bind entry a(item) runs the private bind helpers in a fixed order, then posts show events
 * through the store model's state the first time each product id is seen. The caller owns the id
 * set, so that "seen" status is shared by every holder given the same set. The aweme field is
 * written by bindVideo and later read by the event block. The title load's Disposable is kept so a
 * rebind or l() can cancel it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorSchemaHelper
import com.ss.android.ugc.aweme.commerce.sdk.aweme.AwemeHelper
import com.ss.android.ugc.aweme.commerce.sdk.events.GoodsPlayEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductVideoShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.media.StoreVideoManager
import com.ss.android.ugc.aweme.commerce.sdk.media.TimeFormatter
import com.ss.android.ugc.aweme.commerce.sdk.c.SortTypeHelper
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreAsyncInflater
import com.ss.android.ugc.aweme.commerce.sdk.store.StoreModel
import com.ss.android.ugc.aweme.commerce.sdk.store.StorePromotionListState
import com.ss.android.ugc.aweme.commerce.sdk.util.AwemeUtils
import com.ss.android.ugc.aweme.commerce.sdk.util.TitleTextLoader
import com.ss.android.ugc.aweme.commerce.sdk.widget.PriceView
import com.ss.android.ugc.aweme.commerce.sdk.widget.SquareFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.CouponRenderer
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.animation.SalesFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.views.RoundedLinearLayout
import io.reactivex.disposables.Disposable
import java.util.HashSet

/**
 * The cell view comes from StoreAsyncInflater; sessionId keys the video container in
 * StoreVideoManager, and mIdRecords belongs to the caller rather than to this holder.
 */
class StoreResultHolder(viewGroup: ViewGroup, @JvmField val sessionId: String, private val mIdRecords: HashSet<String>) : JediSimpleViewHolder<Promotion>(StoreAsyncInflater.getView(viewGroup.getContext(), R.layout.commerce_store_result_cell, viewGroup, false)) {

    /**
     * Built once, on the first read through getStoreModel, and reused on every later bind and
     * click.
     */
    private val storeModelLazy = lazy(StoreModelInitializer(this, StoreModel::class, StoreModel::class))

    /**
     * Set by bindVideo on each bind; null when the item has no last aweme id or AwemeHelper finds
     * none.
     */
    @JvmField
    var aweme: Aweme? = null
    @JvmField
    var lastAwemeId: String? = null
    /**
     * Holds the pending title load so it can be cancelled when the holder is rebound or l() runs.
     */
    private var disposable: Disposable? = null

    /**
     * Each bind helper, and each event or click block below, returns early when PatchProxy reports
     * the call as supported.
     */
    override fun a(item: Promotion) {
        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 70123).isSupported) {
            return
        }
        val rlParent = itemView.findViewById<RelativeLayout>(R.id.store_cell_video_container)
        StoreVideoManager.attachVideoContainer(sessionId, rlParent)

        bindCoverImage(item)
        lastAwemeId = item.getLastAwemeId()
        // This must run before the event block, because the video-show event is posted only when
        // the aweme field set here is non-null.
        bindVideo(lastAwemeId)

        bindTitle(item)
        bindCoupon(item)

        val commodityId = item.getProductId()
        bindPriceAndPromotion(item)

        // The show event is sent only once per product id
        if (!PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 70127).isSupported && !mIdRecords.contains(commodityId)) {
            // The block reads the StorePromotionListState it is given, which supplies the user,
            // page and sort data for the event.
            a(getStoreModel()) { state: StorePromotionListState ->
                val ge = GoodsPlayEvent().apply {
                    userId = state.storeParam.userInfo.uid
                    hasCoupon = if (item.hasCoupon()) "1" else "0"
                    elasticType = item.elasticType
                    carrierType = state.storeParam.carrierType
                    promotionId = item.promotionId
                    lastAwemeId = item.getLastAwemeId()
                    pageName = state.storeParam.pageName
                    commodityType = item.commodityType.toInt()
                    enterMethod = state.storeParam.enterMethod
                    sortType = SortTypeHelper.toSortParam(state.requestParam.columnId)
                    followStatus = state.storeParam.userInfo.followStatus
                }
                ge.post()
                // A product with a playable video also reports the video show
                aweme?.let {
                    ProductVideoShowEvent().apply {
                        promotionId = item.getPromotionId() ?: ""
                        commodityType = item.commodityType
                        pageName = state.storeParam.pageName
                        elasticType = item.elasticType
                        lastAwemeId = item.getLastAwemeId()
                        userId = state.storeParam.userInfo.uid
                    }.post()
                }
            }
            // Recorded after posting, so later binds of the same product skip both events.
            mIdRecords.add(commodityId ?: "")
        }

        // Set again on every bind, so the listener captures the item currently shown and not an
        // earlier one; a null promotion id is passed as "".
        itemView.setOnClickListener {
            if (!PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 70130).isSupported) {
                a(getStoreModel()) { state: StorePromotionListState ->
                    AnchorSchemaHelper.openProductDetail(
                            itemView.getContext(),
                            item.getPromotionId()
                                    ?: "",
                            state.storeParam.pageName,
                            "click_store_product",
                            item.getLastAwemeId(),
                            state.storeParam.userInfo.uid,
                            state.storeParam.userInfo.secUid,
                            item.getProductId(),
                            "store_page"
                    )
                }
            }
        }
    }

    private fun bindCoupon(entity: Promotion) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 70129).isSupported) {
            return
        }
        // Blank coupon texts are dropped, and takeIf turns an empty result into null; for example,
        // ["", "Save 5"] shows one tag, while ["", ""] hides the layout.
        val couponList = CouponRenderer.getCouponTexts(itemView.getContext(), entity).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }
        if (couponList != null) {
            itemView.findViewById<TagFlowLayout>(R.id.store_cell_coupons).visibility = View.VISIBLE
            itemView.findViewById<TagFlowLayout>(R.id.store_cell_coupons).adapter = CouponTagAdapter(couponList, couponList, this)
        } else {
            itemView.findViewById<TagFlowLayout>(R.id.store_cell_coupons).visibility = View.GONE
        }
    }

    private fun bindTitle(entity: Promotion) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 70131).isSupported) {
            return
        }
        // Cancels the previous holder item's title load so that it cannot write an old title into
        // this reused view.
        disposable?.dispose()
        val shopIconList = entity.shopIcons
        val textId = entity.longTitle()

        val rxDisposable = TitleTextLoader.loadTitle(shopIconList, textId, 3f, 16f, itemView.findViewById<DmtTextView>(R.id.store_cell_title))
        // The field is replaced only when a load actually started.
        if (rxDisposable != null) {
            disposable = rxDisposable
        }
    }

    fun bindVideo(awemeId: String?) {
        if (PatchProxy.proxy(arrayOf(awemeId), this, changeQuickRedirect, false, 70128).isSupported) {
            return
        }
        // A null or empty id skips the lookup and clears aweme, which hides the video tag below.
        aweme = if (!TextUtils.isEmpty(awemeId)) AwemeHelper.getAweme(awemeId) else null
        // The tag needs both a found aweme and a playable video; the duration text comes from the
        // video's duration through TimeFormatter.
        if (aweme != null && AwemeUtils.isVideoPlayable(aweme!!)) {
            itemView.findViewById<RoundedLinearLayout>(R.id.store_cell_video_tag).visibility = View.VISIBLE
            itemView.findViewById<DmtTextView>(R.id.store_cell_video_duration).text = TimeFormatter.formatDuration((aweme!!.video).duration)
            itemView.findViewById<View>(R.id.store_cell_video_icon).setBackgroundResource(R.drawable.store_cell_play_icon)
        } else {
            itemView.findViewById<RoundedLinearLayout>(R.id.store_cell_video_tag).visibility = View.GONE
        }
    }

    private fun bindPriceAndPromotion(entity: Promotion) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 70121).isSupported) {
            return
        }
        // Visibility is reset first, because an earlier bind in this recycled view may have left
        // the price INVISIBLE.
        itemView.findViewById<PriceView>(R.id.store_cell_price).visibility = View.VISIBLE
        if (entity.isThirdParty()) {
            itemView.findViewById<PriceView>(R.id.store_cell_price).setPriceText(PriceFormatter.formatPrice(entity.minPrice))
        } else {
            // For a sec-kill item the price is the SKU minimum from the toutiao sec-kill info; any
            // null along that chain gives a null price.
            val price = if (entity.isGoodInSecKill()) entity.getToutiao()?.secKillInfo?.skuMinPrice else entity.minPrice
            if (price == null) {
                // INVISIBLE rather than GONE keeps the price's space in the layout.
                itemView.findViewById<PriceView>(R.id.store_cell_price).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<PriceView>(R.id.store_cell_price).setPriceText(PriceFormatter.formatPrice(price))
            }
        }

        // Three cases: a XIAO_DIAN promotion source shows formatted fixed sales; otherwise a
        // third-party item shows its goodsSource; any other item shows the shop name through a
        // string resource.
        itemView.findViewById<DmtTextView>(R.id.store_cell_sales).text = if (entity.getPromotionSource() == CommerceItemModel.CommodityType.XIAO_DIAN.getType()) CommerceResources.getString(itemView.getContext(), R.string.store_cell_sales_text, SalesFormatter.formatSales(entity.fixedSales)) else (if (entity.isThirdParty()) entity.goodsSource else CommerceResources.getString(itemView.getContext(), R.string.store_cell_shop_name, entity.getToutiao()?.shopName))
    }

    private fun bindCoverImage(entity: Promotion) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 70124).isSupported) {
            return
        }
        // Only the first preferred image is loaded, sized to the cover frame's current width and
        // height; a null or empty list loads nothing.
        entity.preferredImages()?.takeIf { it.isNotEmpty() }?.first()?.apply {
            ImageLoader.loadImage(itemView.findViewById<RemoteImageView>(R.id.store_cell_cover), this, itemView.findViewById<SquareFrameLayout>(R.id.store_cell_cover_frame).width, itemView.findViewById<SquareFrameLayout>(R.id.store_cell_cover_frame).height)
        }
    }

    /**
     * Returns the PatchProxy result when it is supported; otherwise it returns the lazily created
     * model.
     */
    fun getStoreModel(): StoreModel {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70122)
        return if (result.isSupported) result.result as StoreModel else storeModelLazy.value
    }

    /**
     * After the superclass handling, it cancels any title load that is still running.
     */
    override fun l() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70126).isSupported) {
            return
        }
        super.l()
        disposable?.dispose()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
