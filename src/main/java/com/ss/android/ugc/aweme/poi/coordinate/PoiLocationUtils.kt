package com.ss.android.ugc.aweme.poi.coordinate

import com.ss.android.ugc.aweme.location.LocationInfo

/**
 * A device position as the POI requests send it.
 */
object PoiLocationUtils {
    /** [latitude, longitude] as text; both "" when there is no valid position. */
    @JvmStatic
    fun getLatLng(location: LocationInfo?): Array<String> {
        if (location == null || !location.isValid) return arrayOf("", "")
        return arrayOf(location.latitude.toString(), location.longitude.toString())
    }

    /** [province, city] of the position; "" for a part that is not known. */
    @JvmStatic
    fun parseLocation(location: LocationInfo): Array<String> =
        arrayOf(location.province ?: "", location.city ?: "")
}
