package com.ss.android.ugc.aweme.commercialize.coupon.model

import java.io.Serializable

/** One card of the coupon bag: a coupon, or a merchant heading the coupons under it. */
abstract class CouponCardBase : Serializable {
    /** The card's kind (see CouponType). */
    abstract fun getCouponType(): Int
}
