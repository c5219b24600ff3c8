/*
 * Gson-mapped SKU data for a product: a cover, minimum and maximum prices, SKU entries keyed by
 * string, a spec list, and picture maps. Collections default to empty, prices to null and the
 * combo limit to 0. Every field is a nullable var, so parsed JSON can still set any of them to
 * null.
 */
package com.bytedance.android.livesdk.livecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ECSkuInfo(
        @SerializedName("cover") var cover: String? = null,
        @SerializedName("combo_limit") var comboLimit: Int? = 0,
        @SerializedName("min_price") var minPrice: Int? = null,
        @SerializedName("max_price") var maxPrice: Int? = null,
        @SerializedName("skus") var skuList: Map<String, SkuItem>? = HashMap(),
        @SerializedName("specs") var specificInfoList: List<SpecificInfo>? = emptyList(),
        @SerializedName("pic") var pictureMap: Map<String, String>? = HashMap(),
        @SerializedName("big_pic") var bigPicMap: Map<String, String>? = HashMap(),
        @SerializedName("big_cover") var bigCover: String? = null,
        @SerializedName("button_label") var buttonLabel: String? = null,
        @SerializedName("unuse_min_price") var unUseMinPrice: Int? = null,
        @SerializedName("coupon_price") var couponPrice: Int? = null
) : BaseModel(), Serializable
