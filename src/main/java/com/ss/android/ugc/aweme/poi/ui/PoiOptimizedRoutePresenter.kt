package com.ss.android.ugc.aweme.poi.ui

import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.map.MapLayout
import com.ss.android.ugc.aweme.poi.map.RouteMode
import com.ss.android.ugc.aweme.poi.map.RoutePlanListener
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils

/**
 * Plans the way from the device to a place on the POI page's map: on foot, as the page shows it.
 * Nothing is planned without the device's position or the place's coordinates.
 */
class PoiOptimizedRoutePresenter(
    private val mapLayout: MapLayout,
    private val listener: RoutePlanListener?
) {
    fun bindPoi(poi: PoiStruct?) {
        val toLatitude = poi?.poiLatitude?.toDoubleOrNull() ?: return
        val toLongitude = poi.poiLongitude?.toDoubleOrNull() ?: return
        val location = LocationHelper.getInstance().getLocation(null) ?: return
        if (!CoordinateUtils.isValidCoordinate(toLatitude, toLongitude) ||
            !CoordinateUtils.isValidCoordinate(location.latitude, location.longitude)) {
            return
        }
        mapLayout.planRoute(RouteMode.RouteWalking, location.latitude, location.longitude, toLatitude, toLongitude,
            listener ?: RoutePlanListener { _, _ -> })
    }
}
