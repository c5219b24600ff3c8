package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The line under a POI's title on its sheets ("Top 3 of the city's hot pot" …).
 */
data class PoiDetailInfoStruct(
    @SerializedName("head_title")
    var headTitle: String? = null
) : Serializable
