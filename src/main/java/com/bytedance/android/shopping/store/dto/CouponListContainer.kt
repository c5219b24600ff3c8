/*
 * Gson-mapped holder for the "coupon" JSON list, which stays null when the key is absent.
 */
package com.bytedance.android.shopping.store.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CouponListContainer : Serializable{

    @SerializedName("coupon")
    var coupons: List<ThirdCouponItem>? = null

}
