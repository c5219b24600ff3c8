package com.ss.android.ugc.aweme.commercialize.coupon.model

/**
 * The user's status for a coupon, as the server sends it in CouponInfo.status.
 */
enum class CouponStatus(val value: Int) {
    StatusUnReceived(0),
    StatusReceived(1),
    StatusUsed(2),
    StatusExpired(3),
    StatusSoldOut(4)
}
