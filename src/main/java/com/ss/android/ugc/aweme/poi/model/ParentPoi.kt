package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The POI this one lies in (a shop's mall).
 */
data class ParentPoi(
    @SerializedName("poi_id")
    var poiId: String? = null,
    @SerializedName("poi_name")
    var poiName: String? = null
) : Serializable
