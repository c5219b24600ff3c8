package com.ss.android.ugc.aweme.poi.utils

/**
 * Event parameters taken from page parameters.
 */
object PoiParamUtils {
    /** The value, or null when it is empty or the text "null" (so it is left out of events). */
    @JvmStatic
    fun normalizeParam(value: String?): String? = value?.takeIf { PoiStringUtils.isValid(it) }

    /** The query type to log: a valid value as given, else null. */
    @JvmStatic
    fun parseQueryType(queryType: String?): String? = normalizeParam(queryType)
}
