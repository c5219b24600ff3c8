/*
 * One selectable rank type; its JSON key ranks holds child types of the same class, so types can
 * nest.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PoiRankTypeStruct(
    @SerializedName("rank_name")
    val rankName: String = "",
    @SerializedName("rank_code")
    val rankCode: String = "",
    @SerializedName("ranks")
    val secondLevelRankType: List<PoiRankTypeStruct>? = null) : Serializable {
    var isSelected = false
}
