package com.ss.android.ugc.aweme.commerce.sdk.goods.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuResponse

/**
 * The answer of the SKU API as the legacy SKU popup reads it: the SKU JSON and whether the goods
 * item has stock at all (stockStatus 0 yes, 1 none left).
 */
class GoodsResponse : SkuResponse() {
    @SerializedName("stock_status")
    var stockStatus: Int = 0

    val skuJson: String? get() = skuJsonString
}
