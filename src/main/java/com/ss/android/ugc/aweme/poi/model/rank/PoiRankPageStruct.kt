/*
 * Bundles one rank page for Java serialization: the ranking's info, its banner and the ranked POI
 * list, each null when absent.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PoiRankPageStruct(
    @SerializedName("poi_rank_info")
    val poiRankInfo: PoiRankInfoV2Struct? = null,
    @SerializedName("poi_rank_banner")
    val poiRankBanner: PoiClassRankBannerStruct? = null,
    @SerializedName("rank_poi_list")
    val rankPoiInfoStructList: List<PoiInfoStruct>? = null,
) : Serializable
