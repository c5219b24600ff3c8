/*
 * Holds one Gson-mapped favorites entry: a collect type plus an optional simple POI and an
 * optional SPU record. equals, hashCode and toString are written by hand in place of the
 * data-class versions, and each first defers to PatchProxy. All three read the same three
 * properties, so two entries that are equal also hash the same.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct

/**
 * All properties are mutable, so an instance whose hash is stored in a HashSet or HashMap must not
 * be changed while it is there.
 */
data class PoiCollectionStruct(
    @SerializedName("collect_type") var collectType: Int = 0,
    @SerializedName("poi_simple_info") var poiSimpleInfo: SimplePoiInfoStruct? = null,
    @SerializedName("poi_spu_info") var poiSpuInfo: PoiSpuSimpleStruct? = null
) {
    companion object {

        // Hot-patch redirect checked by PatchProxy before each method body runs
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): kotlin.Boolean {
        return PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 96814).apply {
        if (isSupported) {
            return@equals result as kotlin.Boolean
        }
    }.run {
      // Nested objects are compared with their own equals, so a null matches only another null.
      this@PoiCollectionStruct === other || other is PoiCollectionStruct &&
                collectType == other.collectType &&
                poiSimpleInfo == other.poiSimpleInfo &&
                poiSpuInfo == other.poiSpuInfo
    }
    }

    override fun hashCode(): Int {
        // The seed is collectType, not a constant, so the patched branch returns before any field
        // is mixed in.
        var hash = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96813).run {
        if (isSupported) return result as Int
        collectType
    }
      hash = 31 * hash + (poiSimpleInfo?.hashCode() ?: 0)
      // With collectType 1 and both objects null, the result is 31 * (31 * 1 + 0) + 0 = 961.
      hash = 31 * hash + (poiSpuInfo?.hashCode() ?: 0)
      return hash
    }

    override fun toString(): String {
        return PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96818).run {
        if (isSupported) return result as String
        "PoiCollectionStruct(collectType=$collectType, poiInfo=$poiSimpleInfo, spuInfoStruct=$poiSpuInfo)"
    }
    }
}
