package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.Aweme

/** A page of the videos at a place: the videos, where the next page starts, and the place. */
class TrabeculaInfo {
    @SerializedName("has_more")
    var hasMore: Int = 0
    @SerializedName("aweme_list")
    var items: List<Aweme>? = null
    @SerializedName("cursor")
    var cursor: Int = 0
    @SerializedName("poi_info")
    var poiStruct: PoiStruct? = null
}
