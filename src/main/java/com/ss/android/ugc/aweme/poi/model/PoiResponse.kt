package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse

/**
 * A POI page's answer: the campaign it runs, and the error of a request that failed.
 */
class PoiResponse(
    @SerializedName("activity")
    var activity: PoiActivity? = null
) : BaseResponse() {
    @Transient
    var exception: Exception? = null
}
