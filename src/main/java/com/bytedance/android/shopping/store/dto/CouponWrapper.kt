/*
 * Gson wrapper for one TaobaoCouponInfo under the "coupon" key.
 */
package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CouponWrapper(
    @SerializedName("coupon")
    var coupon: TaobaoCouponInfo?
) : Serializable {

    override fun toString(): String {
        // Labels the output TaoBao rather than the class name.
        return "TaoBao(coupon=$coupon)"
    }

}
