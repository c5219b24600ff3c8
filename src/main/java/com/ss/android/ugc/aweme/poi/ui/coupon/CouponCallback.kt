package com.ss.android.ugc.aweme.poi.ui.coupon

import com.ss.android.ugc.aweme.common.BaseView
import com.ss.android.ugc.aweme.poi.model.CouponReceiveResponse

/**
 * Hears how receiving a coupon ended.
 */
interface CouponCallback : BaseView {
    fun onCouponSuccess(response: CouponReceiveResponse?)

    fun onCouponError(e: Exception?)
}
