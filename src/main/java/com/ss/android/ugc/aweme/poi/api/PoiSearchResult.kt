package com.ss.android.ugc.aweme.poi.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * Whether a place was added to a video.
 */
class PoiSearchResult(
    @SerializedName("success")
    @JvmField
    var success: Boolean? = null
) : BaseResponse()
