package com.ss.android.ugc.aweme.commerce.sdk.goods.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The shop's coupons for one goods item: those its price reaches, and the others. */
class CouponListResponse2 {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("status_msg")
    var statusMsg: String? = null

    @SerializedName("shop_coupon_list")
    var shopCouponList: List<ShopCoupon>? = null

    @SerializedName("unavailable_coupons")
    var unavailableCoupons: List<ShopCoupon>? = null

    /** A coupon of the shop: what it takes off, from what order amount (fen), until when (seconds). */
    class ShopCoupon : Serializable {
        @SerializedName("coupon_id")
        var couponId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("threshold")
        var threshold: Long = 0

        @SerializedName("valid_end")
        var validEnd: Long = 0
    }
}
