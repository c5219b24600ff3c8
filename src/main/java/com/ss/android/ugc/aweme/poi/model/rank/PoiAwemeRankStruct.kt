/*
 * Holds one POI ranking response decoded by Gson: a class code, option and backend type strings, a
 * banner, a ranked POI list and a city option. equals, hashCode and toString each first ask
 * PatchProxy whether a replacement result is supplied for that call, and return it if so.
 * Otherwise they give value semantics over all six constructor fields, so two instances with the
 * same fields compare equal and hash alike.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Only poiClassCode is declared non-nullable; the other five fields may be null when the JSON
 * leaves them out.
 */
class PoiAwemeRankStruct(
    @SerializedName("poi_class_code")
    @JvmField
    val poiClassCode: String,
    @SerializedName("class_option_type")
    @JvmField
    val classOptionType: String?,
    @SerializedName("poi_rank_banner")
    @JvmField
    val rankBanner: PoiClassRankBannerStruct?,
    @SerializedName("rank_poi_list")
    @JvmField
    val rankPoiInfoStructList: List<PoiInfoStruct>?,
    @SerializedName("poi_city_option")
    @JvmField
    val poiRankCityOptionStruct: PoiCityOption?,
    @SerializedName("backend_type_code")
    @JvmField
    val backendTypeCode: String?,
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 150604,
        )
        // When the proxy reports the call as supported, its result replaces the whole field
        // comparison below.
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        if (other !is PoiAwemeRankStruct) return false

        if (poiClassCode != other.poiClassCode) return false
        if (classOptionType != other.classOptionType) return false
        if (rankBanner != other.rankBanner) return false
        // Lists compare element by element in order, so the same POIs in a different order make
        // the structs unequal.
        if (rankPoiInfoStructList != other.rankPoiInfoStructList) return false
        if (poiRankCityOptionStruct != other.poiRankCityOptionStruct) return false
        if (backendTypeCode != other.backendTypeCode) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 150603,
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Each null field adds 0; for example, with all five nullable fields null the result is
        // poiClassCode.hashCode() times 31^5, wrapping on Int overflow.
        var result = poiClassCode.hashCode()
        result = 31 * result + (classOptionType?.hashCode() ?: 0)
        result = 31 * result + (rankBanner?.hashCode() ?: 0)
        result = 31 * result + (rankPoiInfoStructList?.hashCode() ?: 0)
        result = 31 * result + (poiRankCityOptionStruct?.hashCode() ?: 0)
        result = 31 * result + (backendTypeCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 150606,
        )
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "PoiAwemeRankStruct(poiClassCode=$poiClassCode, classOptionType=$classOptionType, " +
            "rankBanner=$rankBanner, rankPoiInfoStruct=$rankPoiInfoStructList, " +
            "poiRankCityOptionStruct=$poiRankCityOptionStruct, backendTypeCode=$backendTypeCode)"
    }
}
