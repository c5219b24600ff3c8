package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.poi.acts.PoiAct

/**
 * The activities shown on a POI page, with the banner title above them.
 */
class PoiAdResponse(
    @SerializedName("acts")
    @JvmField
    var acts: List<PoiAct>? = null,
    @SerializedName("banner_title")
    @JvmField
    var bannerTitle: String? = null
) : BaseResponse() {
    fun actCount(): Int = acts?.size ?: 0
}
