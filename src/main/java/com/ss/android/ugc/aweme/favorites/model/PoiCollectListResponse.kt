package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/** One page of the user's collected places and products. */
class PoiCollectListResponse : BaseResponse() {
    @SerializedName("collection_list")
    var collections: List<PoiCollectionStruct>? = null

    @SerializedName("cursor")
    var cursor: Int = 0

    @SerializedName("has_more")
    var hasMore: Boolean = false
}
