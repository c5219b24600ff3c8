/*
 * Gson fills these fields from a shop list's JSON by their serialized names; the Taobao and shop
 * coupon data come from ShoppingGood.
 */
package com.bytedance.android.shopping.store.dto

import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.google.gson.annotations.SerializedName

/** One goods item of a shop's list. Prices are in cents. */
class PromotionItem : ShoppingGood() {
    @SerializedName("promotion_id")
    var promotionId: String? = null

    @SerializedName("product_id")
    var productId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("price")
    var price: Long = 0

    @SerializedName("sales")
    var sales: Long = 0

    @SerializedName("images")
    var images: List<ECUrlModel>? = null

    /** The item's latest video; null when it has none. */
    @SerializedName("last_aweme_id")
    var lastAwemeId: String? = null

    @SerializedName("elastic_type")
    var elasticType: Int? = null

    @SerializedName("commodity_type")
    var commodityType: Long = 0

    @SerializedName("third_coupon")
    var thirdCoupon: CouponListContainer? = null

    /**
     * True when any of three coupon sources has something: a valid Taobao coupon, a non-empty
     * third-party coupon list, or non-empty shop coupon rules; a null source counts as none.
     */
    fun hasCoupon(): Boolean =
        taobao?.coupon?.isValid() == true || !thirdCoupon?.coupons.isNullOrEmpty() ||
            !toutiao?.couponRule.isNullOrEmpty()
}
