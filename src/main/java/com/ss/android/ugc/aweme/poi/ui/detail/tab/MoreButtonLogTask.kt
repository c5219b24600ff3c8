/*
 * Callable that logs a click_poi_more_button event for the fragment's poiBundle, with enter_from
 * set to poi_page and previous_page taken from that bundle.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import java.util.concurrent.Callable

class MoreButtonLogTask internal constructor(private val fragment: PoiDetailTabFragment) :
    Callable<Void?> {
    override fun call(): Void? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153413)
        if (result.isSupported) {
            return result.result as Void?
        }
        // A null poiBundle passes a null previous_page parameter; the call returns null because
        // Callable<Void?> has no value to give back.
        PoiEventUtils.logEvent(
            fragment.poiBundle, "click_poi_more_button", EventBuilder.newBuilder()
                .appendParam("enter_from", "poi_page")
                .appendParam("previous_page", fragment.poiBundle?.previousPage)
        )
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
