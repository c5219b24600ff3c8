/*
 * Int groups for the poi_publish_video_add_location key. 0 is the marked default, and four further
 * groups take the values 1 through 4 in order.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_publish_video_add_location")
object PoiPublishMultiTextExperiment {
    @Group(true) const val DEFAULT = 0

    @Group const val POI_PUBLISH_ADD_LOCATION_1 = 1
    @Group const val POI_PUBLISH_ADD_LOCATION_2 = 2
    @Group const val POI_PUBLISH_ADD_LOCATION_3 = 3
    @Group const val POI_PUBLISH_ADD_LOCATION_4 = 4
}
