/*
 * Int groups for poi_city_aweme_list_style. 0 is the default group, and 1 and 2 are the two
 * styles.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_city_aweme_list_style")
object PoiCityAwemeListStyleExperiment {
    @Group(true) const val DEFAULT = 0
    @Group const val STYLE_1 = 1
    @Group const val STYLE_2 = 2
}
