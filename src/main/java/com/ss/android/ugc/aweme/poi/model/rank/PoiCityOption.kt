package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The city a leaderboard shows and the districts it can be narrowed to.
 */
data class PoiCityOption(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("districts")
    var districts: MutableList<PoiDistrictItem>? = null
) : Serializable {
    /** The districts the filter popup lists. */
    val items: List<PoiDistrictItem>?
        get() = districts
}
