package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One coupon of a third-party shop, shown as its text. */
class ThirdCouponItem : Serializable {
    @SerializedName("coupon_text")
    var couponText: String? = null
}
