package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** How many videos of one kind a POI has (type 2: videos at similar places). */
data class PoiAwemeInfo(
    @SerializedName("aweme_info_type")
    var awemeInfoType: Int = 0,
    @SerializedName("aweme_count")
    var awemeCount: Int = 0
) : Serializable
