package com.ss.android.ugc.aweme.commercialize.coupon.model

import com.google.gson.annotations.SerializedName

/** The detail of one coupon of the bag: what it gives, its rules, code and state. */
class Coupon {
    @SerializedName("coupon_template_id")
    var couponTemplateId: Long = 0

    @SerializedName("coupon_code")
    var couponCode: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("merchant_name")
    var merchantName: String? = null

    @SerializedName("rule")
    var rule: String? = null

    @SerializedName("valid_time_end")
    var validTimeEnd: Long? = null

    @SerializedName("status")
    var status: Int = 0
}
