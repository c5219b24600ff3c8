package com.ss.android.ugc.aweme.poi.model

import java.io.Serializable

/**
 * What opens a POI page: the place, where the user came from and how, and the live room or video
 * it was opened from. Pages pass it on under "poi_bundle".
 */
class PoiBundle : Serializable {
    var poiId: String? = null
    var poiName: String? = null
    var poiType: String? = null
    var from: String? = null
    var previousPage: String? = null
    var clickMethod: String? = null
    var awemeid: String? = null
    var activityId: String? = null
    var backendType: String? = null
    var cityCode: String? = null
    var fromAds: Int = 0
    var queryType: String? = null
    var anchorId: String? = null
    var roomId: String? = null
    /** The tab a detail page opens on (a PoiTabInfo id), null for its default tab. */
    var detailTab: String? = null
    /** "1" opens the detail page scrolled up to its tabs. */
    var ceiling: String? = null
    /** The label events of the page carry as its name. */
    var pageLabel: String? = null

    fun setPageLabel(label: String?): PoiBundle {
        pageLabel = label
        return this
    }
}
