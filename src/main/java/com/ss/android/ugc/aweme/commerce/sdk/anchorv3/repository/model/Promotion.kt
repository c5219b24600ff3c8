package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * One goods item of the detail page as the server sends it: what it is (baseInfo) and what goes
 * with it for this user (extraInfo). The sections are changed in place when a fresh copy of the
 * fast-changing fields arrives.
 */
class Promotion : Serializable {

    @SerializedName("base_info")
    var baseInfo: PromotionBaseInfo? = null

    @SerializedName("extra_info")
    var extraInfo: PromotionExtraInfo? = null
}

class PromotionBaseInfo : Serializable {

    @SerializedName("promotion_id")
    var promotionId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    /** Where the goods come from (the shop platform), as a code and as text. */
    @SerializedName("promotion_source")
    var promotionSource: Int? = null

    @SerializedName("promotion_source_text")
    var promotionSourceText: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("images")
    var images: List<UrlModel>? = null

    @SerializedName("price")
    var price: PromotionPrice? = null

    /** 2 while on sale. */
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("sold_out")
    var soldOut: Boolean? = null

    @SerializedName("sales")
    var sales: Long? = null
}

/** Prices in cents. */
class PromotionPrice : Serializable {

    @SerializedName("min_price")
    var minPrice: Long? = null

    @SerializedName("max_price")
    var maxPrice: Long? = null

    @SerializedName("market_price")
    var marketPrice: Long? = null
}

class PromotionExtraInfo : Serializable {

    @SerializedName("detail_url")
    var detailUrl: String? = null

    @SerializedName("visitor_count")
    var visitorCount: Long? = null

    /** The merchant's phone numbers (Luban goods). */
    @SerializedName("mobiles")
    var mobiles: List<String>? = null

    @SerializedName("is_virtual_product")
    var isVirtualProduct: Boolean? = null

    @SerializedName("already_buy")
    var alreadyBuy: Boolean? = null

    @SerializedName("favorited")
    var favorited: Boolean? = null

    @SerializedName("need_check")
    var needCheck: Boolean? = null

    @SerializedName("buy_button")
    var buyButton: BuyButton? = null
}

/** The buy button: its order_status (see ButtonStatus) and the line under it. */
class BuyButton : Serializable {

    @SerializedName("order_status")
    var orderStatus: Int? = null

    @SerializedName("sub_text")
    var subText: String? = null
}
