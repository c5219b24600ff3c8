package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A goods item with its coupon information: Taobao goods carry a Taobao coupon, the others the
 * shop's coupon rules (toutiao).
 */
open class ShoppingGood : Serializable {
    /** 4 is a Taobao item. */
    @SerializedName("promotion_source")
    var promotionSource: Long = 0

    @SerializedName("taobao")
    var taobao: CouponWrapper? = null

    @SerializedName("toutiao")
    var toutiao: ToutiaoCoupon? = null

    fun isTaobaoGood(): Boolean = promotionSource == TAOBAO

    class ToutiaoCoupon : Serializable {
        @SerializedName("coupon_rule")
        var couponRule: List<String>? = null
    }

    companion object {
        const val TAOBAO = 4L
    }
}
