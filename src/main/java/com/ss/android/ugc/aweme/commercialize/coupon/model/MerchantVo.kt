/*
 * Holds a merchant's id, icon and name as a coupon card entry, with value equality over all three
 * fields.
 */
package com.ss.android.ugc.aweme.commercialize.coupon.model

import com.ss.android.ugc.aweme.base.model.UrlModel

class MerchantVo(
    var merchantId: Long,
    var merchantIcon: UrlModel,
    var merchantName: String
) : CouponCardBase() {
    /**
     * Returns 0, which is neither CouponType code (1 or 2).
     */
    override fun getCouponType(): Int {
        return 0
    }

    /**
     * Mixes the three fields with multiplier 31 over the same fields equals compares, so equal
     * merchants always hash equally.
     */
    override fun hashCode(): Int {
        var result = merchantId.hashCode()
        result = 31 * result + merchantIcon.hashCode()
        result = 31 * result + merchantName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            if (other is MerchantVo) {
                this.merchantId == other.merchantId && this.merchantIcon == other.merchantIcon && this.merchantName == other.merchantName
            } else {
                false
            }
        }
    }

    override fun toString(): String {
        return "MerchantVo(merchantId=${merchantId}, merchantIcon=${merchantIcon}, merchantName=${merchantName})"
    }
}
