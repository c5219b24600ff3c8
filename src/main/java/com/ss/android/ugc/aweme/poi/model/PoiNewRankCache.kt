/*
 * Caches one city's POI ranking: city and rank identifiers, rank details, an optional banner and
 * the ranked POI list. Properties are mapped from JSON keys by @SerializedName.
 */
package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.poi.model.rank.PoiClassRankBannerStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankInfoV2Struct
import java.io.Serializable

/**
 * The last two properties have no defaults, so every constructor call must pass them, even as
 * null.
 */
data class PoiNewRankCache(
    @SerializedName("city_code")
    val cityCode: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("rank_name")
    val rankName: String = "",
    @SerializedName("rank_code")
    val rankCode: String = "",
    @SerializedName("poi_rank_info")
    val poiRankInfo: PoiRankInfoV2Struct? = null,
    @SerializedName("poi_rank_banner")
    val rankBanner: PoiClassRankBannerStruct?,
    @SerializedName("rank_poi_list")
    val rankPoiInfoStruct: List<PoiInfoStruct>?
) : Serializable
