package com.ss.android.ugc.aweme.commercialize.coupon.model

import com.google.gson.annotations.SerializedName

/** One page of the coupon bag, with the count of all its coupons. */
class CouponListResponse {
    @SerializedName("total")
    var total: Int = 0

    @SerializedName("can_redeemed")
    var isCanRedeemed: Boolean = false

    @SerializedName("coupon_list")
    var couponList: List<WalletCouponInfo> = emptyList()
}
