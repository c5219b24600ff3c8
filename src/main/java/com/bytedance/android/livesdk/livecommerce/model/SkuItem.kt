package com.bytedance.android.livesdk.livecommerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One sku of a goods item: its id, price (cents) and stock. */
data class SkuItem(
    @SerializedName("sku_id") var skuId: String? = null,
    @SerializedName("price") var price: Int? = null,
    @SerializedName("stock_num") var stockNum: Int? = null
) : Serializable
