package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo

/**
 * The coupon as it stands after the user received it.
 */
class CouponReceiveResponse(
    @SerializedName("coupon_info")
    @JvmField
    var couponInfo: CouponInfo? = null
) : BaseResponse()
