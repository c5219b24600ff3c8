/*
 * Int groups for the poi_entrance_intensify_nearby key. 0 is the default group, and 1 and 2 are
 * the two variants.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_entrance_intensify_nearby")
object PoiEntranceIntensifyNearbyExperiment {
    @Group(true) const val DEFAULT = 0
    @Group const val POI_ENTRANCE_INTENSIFY_NEARBY_1 = 1
    @Group const val POI_ENTRANCE_INTENSIFY_NEARBY_2 = 2
}
