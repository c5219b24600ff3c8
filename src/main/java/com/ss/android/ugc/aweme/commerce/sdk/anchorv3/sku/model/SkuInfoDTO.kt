package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.service.models.SpecGroup

/** The SKU JSON that the server sends inside SkuResponse, as Gson reads it. */
class SkuInfoDTO {
    @SerializedName("default_limit")
    var defaultLimit: Int = 0

    @SerializedName("sku_list")
    var skuList: Map<String, SkuItem>? = null

    @SerializedName("picture_map")
    var pictureMap: Map<String, String>? = null

    @SerializedName("spec_info")
    var specificInfoList: List<SpecGroup>? = null

    @SerializedName("one_pic")
    var onePic: Boolean = false

    @SerializedName("status")
    var status: Int = 0
}
