package com.ss.android.ugc.aweme.commercialize.coupon.model

/** The row over one merchant's coupons of the invalid list that selects them all together. */
class CouponStatItem(val items: List<WalletCouponInfo>) : CouponCardBase() {
    var selected: Boolean = false

    val count: Int
        get() = items.size

    override fun getCouponType(): Int = TYPE

    companion object {
        const val TYPE = 3
    }
}
