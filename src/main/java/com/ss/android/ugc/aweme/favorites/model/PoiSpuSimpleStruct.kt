/*
 * Describes one favorited SPU (a product tied to a POI) as parsed by Gson from keys such as spu_id
 * and image_urls. It also carries its own optional simple POI. Hand-written equals, hashCode and
 * toString each try PatchProxy first, then cover all eleven properties in the same order. The two
 * lists are compared by their elements, so the order of image URLs and service types counts.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.PoiIconServiceType

/**
 * Every property has a default, so keys missing from the JSON leave status at 0 and the rest null.
 */
data class PoiSpuSimpleStruct(
    @SerializedName("status") var status: Int = 0,
    @SerializedName("url") var url: String? = null,
    @SerializedName("spu_id") var spuId: String? = null,
    @SerializedName("supplier_id") var supplierId: String? = null,
    @SerializedName("name") var spuName: String? = null,
    @SerializedName("status_description") var statusDescription: String? = null,
    @SerializedName("poi_id") var poiId: String? = null,
    @SerializedName("poi_name") var poiName: String? = null,
    @SerializedName("poi_simple_info") var poiSimpleInfo: SimplePoiInfoStruct? = null,
    @SerializedName("image_urls") var imageUrls: List<UrlModel>? = null,
    @SerializedName("icon_service_type_list") var serviceTypes: List<PoiIconServiceType>? = null
) {
    companion object {

        // Hot-patch redirect checked by PatchProxy before each method body runs
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): kotlin.Boolean {
        return PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 96822).apply {
        if (isSupported) {
            return@equals result as kotlin.Boolean
        }
    }.run {
      // The identity check answers at once for the same instance; otherwise each property must
      // match, and comparing a list with null is false.
      this@PoiSpuSimpleStruct === other || other is PoiSpuSimpleStruct &&
                status == other.status &&
                url == other.url &&
                spuId == other.spuId &&
                supplierId == other.supplierId &&
                spuName == other.spuName &&
                statusDescription == other.statusDescription &&
                poiId == other.poiId &&
                poiName == other.poiName &&
                poiSimpleInfo == other.poiSimpleInfo &&
                imageUrls == other.imageUrls &&
                serviceTypes == other.serviceTypes
    }
    }

    override fun hashCode(): Int {
        var hash = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96821).run {
        if (isSupported) return result as Int
        // The status value seeds the hash, which is then folded once with each of the ten nullable
        // fields.
        status
    }
      hash = 31 * hash + (url?.hashCode() ?: 0)
      hash = 31 * hash + (spuId?.hashCode() ?: 0)
      hash = 31 * hash + (supplierId?.hashCode() ?: 0)
      hash = 31 * hash + (spuName?.hashCode() ?: 0)
      hash = 31 * hash + (statusDescription?.hashCode() ?: 0)
      hash = 31 * hash + (poiId?.hashCode() ?: 0)
      hash = 31 * hash + (poiName?.hashCode() ?: 0)
      hash = 31 * hash + (poiSimpleInfo?.hashCode() ?: 0)
      // List hashes depend on element order and on each UrlModel's own hashCode.
      hash = 31 * hash + (imageUrls?.hashCode() ?: 0)
      hash = 31 * hash + (serviceTypes?.hashCode() ?: 0)
      // After ten rounds, status is multiplied by 31^10, which overflows Int and wraps. For
      // example, status 0 with every field null gives 0.
      return hash
    }

    override fun toString(): String {
        return PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 96823).run {
        if (isSupported) return result as String
        "PoiSpuSimpleStruct(status=$status, url=$url, spuId=$spuId, supplierId=$supplierId, " +
                "name=$spuName, statusDesc=$statusDescription, " +
                "poiId=$poiId, poiName=$poiName, poiSimpleInfo=$poiSimpleInfo, imageUrls=$imageUrls, " +
                "poiServiceFlags=$serviceTypes)"
    }
    }
}
