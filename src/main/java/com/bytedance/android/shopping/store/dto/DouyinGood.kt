package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName

/** A goods item of the app's own shop, with its third-party coupons. */
open class DouyinGood : ShoppingGood() {
    @SerializedName("third_coupon")
    var thirdCoupon: CouponListContainer? = null
}
