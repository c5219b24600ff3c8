/*
 * Describes one ranking list as a Serializable Gson model: its id, code and name, its city, an
 * update time and switchable rank types. It is a data class, yet equals, hashCode and toString are
 * written out. Each of them first offers the call to PatchProxy and returns the proxy's result
 * when it is supported. The mutable isSelected flag sits outside the constructor, so it takes no
 * part in equality, hashing or toString.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; strings start
 * empty, updatedAt starts at 0 and rankTypes starts null.
 */
data class PoiRankInfoV2Struct(
    @SerializedName("rank_id")
    val rankId: String = "",
    @SerializedName("rank_code")
    val rankCode: String = "",
    @SerializedName("rank_name")
    val rankName: String = "",
    @SerializedName("city_code")
    val cityCode: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("updated_at")
    val updatedAt: Long = 0L,
    @SerializedName("switch_options")
    val rankTypes: List<PoiRankTypeStruct>? = null) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds UI selection state; flipping it leaves equals and hashCode unchanged, so the object
     * can still be found in hash-based collections.
     */
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 150639,
        )
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        if (other !is PoiRankInfoV2Struct) return false

        if (rankId != other.rankId) return false
        if (rankCode != other.rankCode) return false
        if (rankName != other.rankName) return false
        if (cityCode != other.cityCode) return false
        if (cityName != other.cityName) return false
        if (updatedAt != other.updatedAt) return false
        if (rankTypes != other.rankTypes) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 150638,
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        var result = rankId.hashCode()
        result = 31 * result + rankCode.hashCode()
        result = 31 * result + rankName.hashCode()
        result = 31 * result + cityCode.hashCode()
        result = 31 * result + cityName.hashCode()
        // updatedAt uses Long.hashCode, which folds its high and low 32 bits together; a null
        // rankTypes adds 0.
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + (rankTypes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 150641,
        )
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "PoiRankInfoV2Struct(rankId=$rankId, rankCode=$rankCode, rankName=$rankName, " +
            "cityCode=$cityCode, cityName=$cityName, " +
            "updatedAt=$updatedAt, rankTypes=$rankTypes)"
    }
}
