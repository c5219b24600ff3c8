/*
 * Adds an extension that copies a PoiStruct's fields into a new SimplePoiInfoStruct and turns its
 * string counts into longs.
 */
package com.ss.android.ugc.aweme.poi.model.rank

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.PoiBackendType
import com.ss.android.ugc.aweme.poi.model.PoiStruct

object PoiToSimpleConverter {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 将[PoiStruct]转化为[SimplePoiInfoStruct]
     */
    fun PoiStruct?.toSimplePoiInfo(): SimplePoiInfoStruct? {
        // The receiver is passed as the argument and the converter object as the instance, because
        // this is an extension function.
        val patchResult =
            PatchProxy.proxy(arrayOf(this), this@PoiToSimpleConverter, changeQuickRedirect, false, 150643)
        if (patchResult.isSupported) {
            return patchResult.result as SimplePoiInfoStruct?
        }
        if (this == null) return null
        val simplePoiInfoStruct = SimplePoiInfoStruct()
        simplePoiInfoStruct.poiId = poiId
        simplePoiInfoStruct.poiName = poiName
        simplePoiInfoStruct.cover = coverItem
        simplePoiInfoStruct.latitude = poiLatitude
        simplePoiInfoStruct.longitude = poiLongitude
        simplePoiInfoStruct.isCity = isAdminArea
        simplePoiInfoStruct.collectStatus = collectStatus.toLong()
        // Counts arrive as strings; a missing or non-numeric value becomes 0, so "12" gives 12 but
        // "abc" gives 0.
        simplePoiInfoStruct.collectCount = collectCount?.toLongOrNull() ?: 0
        simplePoiInfoStruct.viewCount = viewCount?.toLongOrNull() ?: 0
        // Only the code of a PoiBackendType built from backendTypeCode and an empty second
        // argument is stored.
        simplePoiInfoStruct.poiBackendType = PoiBackendType(backendTypeCode, "").code
        simplePoiInfoStruct.poiAddress = address?.toPoiAddress()
        return simplePoiInfoStruct
    }
}
