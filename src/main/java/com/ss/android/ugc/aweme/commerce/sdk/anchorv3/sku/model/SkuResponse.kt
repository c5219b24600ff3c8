package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

import com.google.gson.annotations.SerializedName

/** The answer of the SKU APIs: the SKUs as a JSON string (see SkuInfoDTO), or a message. */
open class SkuResponse {
    @SerializedName("status_code")
    var statusCode: Int = 0

    @SerializedName("sku_json")
    var skuJsonString: String? = null

    @SerializedName("status_msg")
    var message: String? = null
}
