/*
 * Int groups for poi_contribution_enhancement. 0 is the default. The text, bubble and combined
 * variants take 3, 2 and 1, which is not their declaration order.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_contribution_enhancement")
object PoiPublishGuideExperiment {
    @Group(true) const val DEFAULT = 0

    @Group const val POI_CONTRIBUTION_ENHANCEMENT_TEXT = 3
    @Group const val POI_CONTRIBUTION_ENHANCEMENT_BUBBLE = 2
    @Group const val POI_CONTRIBUTION_ENHANCEMENT_ALL = 1
}
