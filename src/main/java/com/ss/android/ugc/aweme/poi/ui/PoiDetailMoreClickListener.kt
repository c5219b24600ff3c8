/*
 * Opens the full POI detail page for the fragment's bundle through the router, then logs an entry
 * event that names the modal view as the source.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import java.io.Serializable

class PoiDetailMoreClickListener(
    private val fragment: PoiDetailSmallModalViewDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        SmartRouter.buildRoute(fragment.activity, "//poi/detail")
            .withParam("poi_bundle", fragment.poiBundle as Serializable?)
            .open()
        // previous_page falls back to an empty string when there is no bundle or the bundle has no
        // source.
        EventLogger.logEvent(
            "enter_poi_detail_more",
            EventBuilder.newBuilder()
                .appendParam("enter_from", "poi_modal_view")
                .appendParam("previous_page", fragment.poiBundle?.from ?: "")
                .params
        )
    }
}
