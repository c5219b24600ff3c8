/*
 * Coupon labels of a goods item, taken from one source by priority: a Taobao amount, else each
 * third-party coupon's text, else the shop's coupon rules.
 */
package com.ss.android.ugc.aweme.commerce.service.animation

import android.content.Context
import com.ss.android.ugc.aweme.commerce.service.models.PromotionItem
import java.math.BigDecimal

object CouponRenderer {
    /**
     * The coupon labels of a goods item: a Taobao item's coupon amount, else the third-party shop's
     * coupons, else the shop's coupon rules.
     */
    @JvmStatic
    fun getCouponTexts(context: Context, item: PromotionItem): List<String> {
        if (item.isTaobaoGood) {
            val coupon = item.taobao?.coupon ?: return emptyList()
            val amount = coupon.couponAmount
            if (amount.isNullOrEmpty() || (coupon.couponWebUrl.isNullOrEmpty() && coupon.couponOpenUrl.isNullOrEmpty())) {
                return emptyList()
            }
            // Drops trailing zeros, e.g. "10.00" gives "10" and "5.50" gives "5.5"; a non-numeric
            // amount is shown as it came.
            val plain = try {
                BigDecimal(amount).stripTrailingZeros().toPlainString()
            } catch (e: NumberFormatException) {
                amount
            }
            return listOf(context.getString(com.ss.android.ugc.aweme.R.string.commerce_coupon_amount, plain))
        }
        // A present but empty coupon list returns empty here and never reaches the coupon rules.
        item.thirdCoupon?.coupons?.let { coupons -> return coupons.map { it.couponText.orEmpty() } }
        return item.toutiao?.couponRule.orEmpty()
    }
}
