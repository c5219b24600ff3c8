package com.ss.android.ugc.aweme.poi.rate.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The product (SPU) a rating was given for.
 */
data class PoiSpuInfo(
    @SerializedName("spu_id")
    var spuId: String? = null,
    @SerializedName("spu_name")
    var spuName: String? = null
) : Serializable
