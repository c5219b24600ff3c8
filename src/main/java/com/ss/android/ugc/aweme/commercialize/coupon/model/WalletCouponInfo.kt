package com.ss.android.ugc.aweme.commercialize.coupon.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * A coupon of the user's coupon bag: its merchant, what it gives, its validity (seconds), and where
 * its detail opens (source 2: the live shop's detail page at detailUrl; else the coupon page).
 */
class WalletCouponInfo : CouponCardBase() {
    @SerializedName("coupon_id")
    var couponId: String? = null

    @SerializedName("coupon_template_id")
    var couponTemplateId: Long = 0

    @SerializedName("coupon_code")
    var couponCode: String? = null

    @SerializedName("type")
    var type: Int = CouponType.FREE_COUPON.value

    @SerializedName("source")
    var source: Int = 0

    @SerializedName("detail_url")
    var detailUrl: String? = null

    @SerializedName("merchant_id")
    var merchantId: Long = 0

    @SerializedName("merchant_name")
    var merchantName: String? = null

    @SerializedName("merchant_icon")
    var merchantIcon: UrlModel? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("grant_time")
    var grantTime: Long? = null

    @SerializedName("valid_time_end")
    var validTimeEnd: Long? = null

    override fun getCouponType(): Int = CouponType.fromValue(type).value
}
