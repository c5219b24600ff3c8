package com.ss.android.ugc.aweme.poi.utils

import com.ss.android.ugc.aweme.location.LocationInfo
import com.ss.android.ugc.aweme.poi.model.PoiStruct

/**
 * Whether the user is where a POI is: the sheets show a distance only within the POI's city.
 */
object PoiAreaUtils {
    /** True when the device's city and the POI's city are known and one names the other. */
    @JvmStatic
    fun isInSameArea(poi: PoiStruct?, location: LocationInfo?): Boolean {
        val poiCity = poi?.city ?: poi?.address?.city
        val city = location?.city
        if (poiCity.isNullOrEmpty() || city.isNullOrEmpty()) return false
        return city.contains(poiCity) || poiCity.contains(city)
    }

    @JvmStatic
    fun shouldShowDistance(poi: PoiStruct?, location: LocationInfo?): Boolean = isInSameArea(poi, location)
}
