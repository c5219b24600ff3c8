package com.ss.android.ugc.aweme.poi.utils

import android.graphics.Bitmap
import com.ss.android.ugc.aweme.poi.model.PoiStruct

/**
 * Images of the POI pages: the default top photo, kept once decoded, and whether a POI's map can
 * be drawn.
 */
object PoiImageUtils {
    private var defaultTopPhoto: Bitmap? = null

    @JvmStatic
    fun hasDefaultTopPhoto(): Boolean = defaultTopPhoto != null

    @JvmStatic
    fun getDefaultTopPhoto(): Bitmap? = defaultTopPhoto

    @JvmStatic
    fun setDefaultTopPhoto(bitmap: Bitmap?) {
        defaultTopPhoto = bitmap
    }

    /** True when the POI has no usable position, so no map of it can be drawn. */
    @JvmStatic
    fun isMapUnavailable(poi: PoiStruct?): Boolean {
        val latitude = poi?.poiLatitude?.toDoubleOrNull() ?: return true
        val longitude = poi.poiLongitude?.toDoubleOrNull() ?: return true
        return !CoordinateUtils.isValidCoordinate(latitude, longitude)
    }
}
