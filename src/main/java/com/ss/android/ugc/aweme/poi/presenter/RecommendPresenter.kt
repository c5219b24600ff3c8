package com.ss.android.ugc.aweme.poi.presenter

import com.ss.android.ugc.aweme.poi.model.PoiPhoto

/**
 * The pictures users recommend at a POI, as its page's card shows them: the card's title, the
 * pictures and the POI; compact cards show them smaller.
 */
open class RecommendPresenter(@JvmField val poiType: Int) {
    @JvmField
    var title: String? = null
    @JvmField
    var photos: List<PoiPhoto>? = null
    @JvmField
    var poiId: String? = null
    @JvmField
    var compact = true
}
