package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup
import java.io.Serializable

/**
 * The SKUs of a goods item: the spec groups (colour, size …) with their values, and each SKU
 * (keyed by its value ids joined with "_", in group order) with its price and stock.
 * defaultLimit caps how many one order may hold (0: no cap).
 */
class SkuInfo(
    val defaultLimit: Int = 0,
    val skuList: Map<String, SkuItem>? = null,
    val pictureMap: Map<String, String>? = null,
    val specInfoList: List<SpecGroup>? = null,
    val onePic: Boolean = false,
    val status: Int = 0
) : Serializable {
    /** The groups shown as rows of tags. */
    val tagList: List<SpecGroup>? get() = specInfoList
}

/** One SKU: its combo id, price (cents), stock and how many one viewer may buy (null: no limit of its own). */
class SkuItem : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("price")
    var price: Int? = null

    @SerializedName("stock_num")
    var stockNum: Int? = null

    @SerializedName("user_limit")
    var userLimit: Int? = null
}
