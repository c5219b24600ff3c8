package com.ss.android.ugc.aweme.poi.utils

/**
 * Text checks of POI fields.
 */
object PoiStringUtils {
    /** False for null, blank text and the "null" the server sometimes sends for a missing value. */
    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrBlank() && !text.equals("null", ignoreCase = true)
}
