package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What a POI page tells about collecting the place: the tip shown over the header's entry. */
data class PoiCollectionInfo(
    @SerializedName("collect_tip")
    var collectTip: String? = null
) : Serializable
