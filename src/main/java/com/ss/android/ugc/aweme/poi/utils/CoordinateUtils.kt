package com.ss.android.ugc.aweme.poi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks and formats used across the POI pages.
 */
object CoordinateUtils {
    /** True for a position on Earth other than 0,0 (the "no position" value). */
    @JvmStatic
    fun isValidCoordinate(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)

    /** A time in milliseconds as the rating lists show it: "2020-05-17". */
    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
}
