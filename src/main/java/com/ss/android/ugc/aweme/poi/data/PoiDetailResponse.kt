package com.ss.android.ugc.aweme.poi.data

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import java.io.Serializable

/**
 * The place bound to a live room; data.poiInfo is null when the room has none.
 */
class PoiDetailResponse(
    @SerializedName("data")
    @JvmField
    var data: Data? = null
) : BaseResponse() {
    data class Data(
        @SerializedName("poi_info")
        var poiInfo: CommonPoiStruct? = null
    ) : Serializable
}
