package com.ss.android.ugc.aweme.commercialize.coupon

import android.content.Context
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponStatus

/**
 * Texts of coupon states.
 */
object CouponUtils {
    /**
     * The text of a coupon status: the text shown to the user when displayText is set, else the
     * fixed English word. An unknown status reads as not received.
     */
    @JvmStatic
    fun getStatusDesc(context: Context, status: Int, displayText: Boolean): String {
        val state = CouponStatus.values().firstOrNull { it.value == status } ?: CouponStatus.StatusUnReceived
        if (!displayText) {
            return when (state) {
                CouponStatus.StatusUnReceived -> "unreceived"
                CouponStatus.StatusReceived -> "received"
                CouponStatus.StatusUsed -> "used"
                CouponStatus.StatusExpired -> "expired"
                CouponStatus.StatusSoldOut -> "sold_out"
            }
        }
        return context.getString(
            when (state) {
                CouponStatus.StatusUnReceived -> R.string.coupon_receive
                CouponStatus.StatusReceived -> R.string.coupon_status_received
                CouponStatus.StatusUsed -> R.string.coupon_status_used
                CouponStatus.StatusExpired -> R.string.coupon_status_expired
                CouponStatus.StatusSoldOut -> R.string.coupon_status_sold_out
            }
        )
    }
}
