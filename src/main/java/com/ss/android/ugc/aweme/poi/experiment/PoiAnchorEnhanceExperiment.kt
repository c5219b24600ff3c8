/*
 * Int groups for the poi_limited_distance key. @Group(true) marks 0 as the default, and 10 is the
 * other group.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_limited_distance")
object PoiAnchorEnhanceExperiment {
    @Group(true) const val DEFAULT = 0

    @Group const val LIMITED_DISTANCE = 10
}
