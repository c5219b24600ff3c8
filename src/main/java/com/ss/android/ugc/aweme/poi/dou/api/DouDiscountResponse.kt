package com.ss.android.ugc.aweme.poi.dou.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * One page of a city's discount videos, with the picture laid over the list.
 */
class DouDiscountResponse(
    @SerializedName("aweme_list")
    @JvmField
    var awemeList: List<Aweme>? = null,
    @SerializedName("cursor")
    @JvmField
    var cursor: Long = 0,
    @SerializedName("has_more")
    @JvmField
    var hasMore: Int = 0,
    @SerializedName("layer_url")
    @JvmField
    var layerUrl: String? = null
) : BaseResponse()
