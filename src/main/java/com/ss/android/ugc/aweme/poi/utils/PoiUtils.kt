package com.ss.android.ugc.aweme.poi.utils

import com.bytedance.ies.abmock.ABTestManager
import com.ss.android.ugc.aweme.poi.experiment.PoiCityAwemeListStyleExperiment

/**
 * Switches of the POI pages.
 */
object PoiUtils {
    /** How a POI's video tab lays out its feed: 0 a grid, other values the flow list. */
    @JvmStatic
    fun getFeedStyle(): Int = ABTestManager.getInstance().getIntValue(PoiCityAwemeListStyleExperiment::class.java, "poi_city_aweme_list_style", PoiCityAwemeListStyleExperiment.DEFAULT)

    /** Backend types of places the pages mark as important (scenic spots, malls and hotels). */
    @JvmStatic
    fun isImportantPoi(backendType: String?): Boolean =
        backendType != null && IMPORTANT_TYPES.any { backendType.startsWith(it) }

    /** Search results always show the address line. */
    @JvmStatic
    fun shouldAlwaysShowAddress(): Boolean = true

    private val IMPORTANT_TYPES = listOf("13", "22", "24")
}
