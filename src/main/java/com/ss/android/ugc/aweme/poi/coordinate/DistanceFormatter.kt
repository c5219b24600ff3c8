package com.ss.android.ugc.aweme.poi.coordinate

import android.content.Context
import com.ss.android.ugc.aweme.R
import java.util.Locale

/**
 * Distances as the POI pages show them: metres below 1 km ("850m"), else kilometres with one
 * decimal ("3.2km"); "" for an unknown (negative) distance.
 */
object DistanceFormatter {
    @JvmStatic
    fun format(context: Context?, meters: Double): String {
        if (meters < 0 || context == null) return ""
        return if (meters < 1000) {
            context.getString(R.string.poi_distance_m, Math.round(meters).toString())
        } else {
            context.getString(R.string.poi_distance_km, String.format(Locale.US, "%.1f", meters / 1000))
        }
    }
}
