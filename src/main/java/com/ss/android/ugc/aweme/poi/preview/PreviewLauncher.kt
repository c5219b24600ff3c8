package com.ss.android.ugc.aweme.poi.preview

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils

/** The events of a POI page's pictures: one opened (from the header or the recommended card), or swiped. */
object PreviewLauncher {
    @JvmStatic
    fun launch(pageType: String, params: PoiParams?) {
        PoiEventUtils.sendEvent(params, "click_poi_picture", EventBuilder.newBuilder().appendParam("page_type", pageType))
    }

    @JvmStatic
    fun launch(params: PoiParams?, pageType: String) = launch(pageType, params)

    @JvmStatic
    fun onScrollIdle(params: PoiParams?, pageType: String) {
        PoiEventUtils.sendEvent(params, "slide_poi_picture", EventBuilder.newBuilder().appendParam("page_type", pageType))
    }
}
