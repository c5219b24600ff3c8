/*
 * Gson and serializable model of a coupon's amount and its two links: a web URL and an open URL.
 */
package com.bytedance.android.shopping.store.dto

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaobaoCouponInfo(
    @SerializedName("coupon_amount")
    var couponAmount: String? = "",
    @SerializedName("coupon_web_url")
    var couponWebUrl: String? = "",
    @SerializedName("coupon_open_url")
    var couponOpenUrl: String? = ""
) : Serializable {

    fun isValid(): Boolean {
        // TextUtils.isEmpty counts null and empty alike, so amount "5" with only couponOpenUrl set
        // is valid, but a missing amount fails even with both links.
        return !TextUtils.isEmpty(couponAmount)
            && (!TextUtils.isEmpty(couponWebUrl) || !TextUtils.isEmpty(couponOpenUrl))
    }

}
