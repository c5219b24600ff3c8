package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The kind of places a leaderboard ranks (food, hotels …), by code and name.
 */
data class PoiBackendOption(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = ""
) : Serializable
