package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel
import java.io.Serializable

/**
 * The banner on top of a POI leaderboard: its title, subtitle and picture.
 */
data class PoiClassRankBannerStruct(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("cover")
    var cover: UrlModel? = null
) : Serializable
