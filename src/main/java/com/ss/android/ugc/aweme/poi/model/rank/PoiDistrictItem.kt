package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A district a leaderboard can be narrowed to, by its code and name.
 */
data class PoiDistrictItem(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = ""
) : Serializable
