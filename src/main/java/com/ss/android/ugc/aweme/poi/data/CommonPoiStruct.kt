package com.ss.android.ugc.aweme.poi.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.poi.model.PoiActivityInfo
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.model.ProductInfo
import java.io.Serializable

/**
 * A place as other services (a live room …) hand it over: the place and the few detail fields
 * they carry.
 */
data class CommonPoiStruct(
    @SerializedName("poi")
    var poi: PoiStruct? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("business_time")
    var businessTime: String? = null,
    @SerializedName("product_info_v2")
    var productInfo: ProductInfo? = null,
    @SerializedName("poi_activity_info")
    var poiActivityInfo: PoiActivityInfo? = null
) : Serializable {
    /** The place; an empty one when none was handed over. */
    fun toPoiStruct(): PoiStruct = poi ?: PoiStruct()
}
