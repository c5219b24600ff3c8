/*
 * Maps integer codes to coupon types by searching the enum entries in order.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.model

// 券类型
enum class CouponType(val value: Int) {
    FREE_COUPON(1), // 免费使用
    PAY_COUPON(2); // 付费使用

    companion object {
        fun fromValue(value: Int): CouponType {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            // Any unmatched code, such as 0 or 3, falls back to FREE_COUPON.
            return FREE_COUPON
        }

    }
}
