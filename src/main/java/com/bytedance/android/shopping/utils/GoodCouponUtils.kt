/*
 * Builds the coupon texts shown for a shopping good. Taobao goods give at most one text, made from
 * a valid coupon's amount. Other goods first try the third-party coupon list of a PromotionItem or
 * DouyinGood, and otherwise use the toutiao coupon rules. If nothing applies, the list is empty.
 */
package com.bytedance.android.shopping.utils

import android.content.Context
import com.bytedance.android.ec.core.utils.ResourceHelper
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.store.dto.DouyinGood
import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.store.dto.ShoppingGood
import java.math.BigDecimal

class GoodCouponUtils {
    companion object CouponTextHelper {
        @JvmStatic
        fun getCouponTexts(context: Context, good: ShoppingGood): List<String> {
            val texts = ArrayList<String>()
            if (good.isTaobaoGood()) {
                val coupon = good.taobao?.coupon ?: return texts
                if (coupon.isValid()) {
                    // Formats the amount without trailing zeros: "10.50" becomes "10.5", and
                    // "20.00" becomes "20" because toPlainString avoids "2E+1". If parsing throws,
                    // the raw amount is used, and a null result becomes an empty string.
                    val firstAmount = try {
                        BigDecimal(coupon.couponAmount).stripTrailingZeros().toPlainString()
                    } catch (e: Exception) {
                        coupon.couponAmount
                    } ?: ""
                    texts.add(ResourceHelper.getString(context, R.string.xq_shopping_taobao_reduce_bag, firstAmount))
                    return texts
                }
            } else {
                if (good is PromotionItem) {
                    // A non-null thirdCoupon returns at once, even when its coupons list is null
                    // and the result is empty. The toutiao rules are then never consulted.
                    good.thirdCoupon?.apply {
                        texts.addAll(coupons?.map { it.couponText ?: "" } ?: emptyList())
                        return texts
                    }
                }
                if (good is DouyinGood) {
                    good.thirdCoupon?.apply {
                        texts.addAll(coupons?.map { it.couponText ?: "" } ?: emptyList())
                        return texts
                    }
                }
                // Reached only when no third-party coupon applied; the rule strings are copied as
                // they are.
                good.toutiao?.apply {
                    if (!couponRule.isNullOrEmpty()) texts.addAll(couponRule!!)
                }

            }
            return texts
        }
    }
}
