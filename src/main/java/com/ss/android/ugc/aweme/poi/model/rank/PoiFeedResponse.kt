package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * One page of a POI video feed: the videos, the next cursor and whether more follow (1).
 */
class PoiFeedResponse(
    @SerializedName("aweme_list")
    @JvmField
    var awemeList: List<Aweme>? = null,
    @SerializedName("cursor")
    @JvmField
    var cursor: Long = 0,
    @SerializedName("has_more")
    @JvmField
    var hasMore: Int = 0
) : BaseResponse()
