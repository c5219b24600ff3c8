package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * The places the publish page suggests for a video, best first.
 */
class SpeedRecommendResult(
    @SerializedName("poi_list")
    @JvmField
    var poiList: List<PoiStruct>? = null
) : BaseResponse() {
    /** The places as strip items, none picked. */
    fun toItems(): List<SpeedRecommendPoiItem> = poiList.orEmpty().map { SpeedRecommendPoiItem(it) }
}
