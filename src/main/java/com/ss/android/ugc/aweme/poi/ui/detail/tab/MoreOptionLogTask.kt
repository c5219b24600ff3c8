/*
 * Callable that logs a poi_more_option_show event for the fragment's poiBundle, adding the option
 * list captured when the task was built so it names what the popup showed.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import java.util.concurrent.Callable

class MoreOptionLogTask internal constructor(
    private val fragment: PoiDetailTabFragment,
    private val optionList: String?
) : Callable<Void?> {
    override fun call(): Void? {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153414)
        if (result.isSupported) {
            return result.result as Void?
        }
        // Same bundle and page parameters as the more-button event, plus option_list; a null
        // bundle or list passes a null value, and the task always returns null unless redirected.
        PoiEventUtils.logEvent(
            fragment.poiBundle, "poi_more_option_show", EventBuilder.newBuilder()
                .appendParam("enter_from", "poi_page")
                .appendParam("previous_page", fragment.poiBundle?.previousPage)
                .appendParam("option_list", optionList)
        )
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
