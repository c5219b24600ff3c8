package com.ss.android.ugc.aweme.poi.utils

/**
 * Coupons of a POI are released in some cities only.
 */
object PoiReleaseAreaUtils {
    /** True when the city code is one of the release areas; no code or no areas gives false. */
    @JvmStatic
    fun isInReleaseArea(releaseAreas: List<String>?, cityCode: String?): Boolean {
        if (cityCode.isNullOrEmpty() || releaseAreas.isNullOrEmpty()) return false
        return releaseAreas.contains(cityCode)
    }
}
