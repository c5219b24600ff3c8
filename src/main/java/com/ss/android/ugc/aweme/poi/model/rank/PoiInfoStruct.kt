package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import java.io.Serializable

/**
 * One row of a POI leaderboard: the place, its rank and why it ranks there.
 */
data class PoiInfoStruct(
    @SerializedName("poi_info")
    var poiInfo: SimplePoiInfoStruct? = null,
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("rank_reason")
    var rankReason: String? = null,
    @SerializedName("hot_value")
    var hotValue: Long = 0
) : Serializable
