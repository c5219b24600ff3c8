package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * One page of a POI leaderboard: banner, city and district options, the ranked rows, the other
 * leaderboards of the city and a festival banner.
 */
class PoiRankResponse(
    @SerializedName("poi_rank_banner")
    @JvmField
    var rankBanner: PoiClassRankBannerStruct? = null,
    @SerializedName("poi_city_option")
    @JvmField
    var poiRankCityOptionStruct: PoiCityOption? = null,
    @SerializedName("rank_poi_list")
    @JvmField
    var rankPoiInfoStructList: List<PoiInfoStruct>? = null,
    @SerializedName("rank_list")
    @JvmField
    var rankList: List<PoiRankTypeStruct>? = null,
    @SerializedName("festival_banner")
    @JvmField
    var festivalBanner: PoiClassRankBannerStruct? = null,
    @SerializedName("cursor")
    @JvmField
    var cursor: Long = 0,
    @SerializedName("has_more")
    @JvmField
    var hasMore: Boolean = false
) : BaseResponse()
