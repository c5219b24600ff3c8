package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import java.io.Serializable

/**
 * What a POI runs now: the coupon it gives out and its ad card.
 */
data class PoiActivityInfo(
    @SerializedName("coupon_info")
    var couponInfo: CouponInfo? = null,
    @SerializedName("ad_card")
    var adCard: PoiAdCard? = null
) : Serializable
