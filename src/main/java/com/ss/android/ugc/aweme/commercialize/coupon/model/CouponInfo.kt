package com.ss.android.ugc.aweme.commercialize.coupon.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * A coupon a POI gives out: its ids, head picture, title, validity text and the user's status
 * for it (see CouponStatus).
 */
class CouponInfo : Serializable {
    @SerializedName("coupon_id")
    var couponId: Int = 0

    @SerializedName("activity_id")
    var activityId: String? = null

    @SerializedName("code_id")
    var codeId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("head_image_url")
    var headImageUrl: UrlModel? = null

    /** True when the coupon shows the default head picture, drawn without the colour layers. */
    @SerializedName("is_default_head_image")
    @get:JvmName("defaultHeadImage")
    var isDefaultHeadImage: Boolean = false

    @SerializedName("valid_date_text")
    var validDateText: String? = null

    @SerializedName("status")
    var status: Int = 0

    fun isDefaultHeadImage(): Boolean = isDefaultHeadImage
}
