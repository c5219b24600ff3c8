package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.poi.map.MapLayout
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils

/**
 * The map at the top of the POI detail page: centred on the place. The page moves it as its app
 * bar scrolls (parallax) and takes its screenshot when it is tapped.
 */
class PoiMapDelegate(val mapView: MapLayout) {

    /** Centres the map on the place; a place without usable coordinates leaves it as it is. */
    fun bindPoi(poi: PoiStruct?) {
        val latitude = poi?.poiLatitude?.toDoubleOrNull() ?: return
        val longitude = poi.poiLongitude?.toDoubleOrNull() ?: return
        if (CoordinateUtils.isValidCoordinate(latitude, longitude)) {
            mapView.moveTo(latitude, longitude)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
