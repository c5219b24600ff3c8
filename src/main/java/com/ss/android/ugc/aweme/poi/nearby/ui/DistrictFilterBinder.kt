/*
 * Reacts to a district-code change in two steps. First it switches the status view based on
 * whether the state's rank list is empty. Then, when the change came from the district filter, it
 * logs one enter_poi_leaderboard event. The code argument is not read; the logged district comes
 * from activity.params.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.app.event.EventBuilder

class DistrictFilterBinder(private var activity: JediPoiRankActivity) : Function2<IdentitySubscriber, String, Unit> {
    override fun invoke(subscriber: IdentitySubscriber, code: String) {
        if (PatchProxy.proxy(arrayOf(subscriber, code), this, changeQuickRedirect, false, 150936).isSupported) {
            return
        }
        subscriber.a(activity.viewModel) {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150935).isSupported) {
                return@a
            }
            // isNullOrEmpty treats a null list the same as an empty one, so both take the j()
            // path.
            if (it.rankPoiInfoStructList.isNullOrEmpty()) {
                activity.statusView.j()
            } else {
                activity.statusView.c(true)
            }
        }
        // Report the leaderboard entry once after a district was picked in the filter
        if (!PatchProxy.proxy(arrayOf(), activity, JediPoiRankActivity.changeQuickRedirect, false, 150970).isSupported && activity.fromDistrictFilter) {
            // The flag is cleared before logging, so district changes that TypeChooseListener did
            // not start produce no event. A filter pick is logged exactly once, with enter_method
            // district_filter and the current params.
            activity.fromDistrictFilter = false
            EventLogger.onEvent("enter_poi_leaderboard",
                EventBuilder.newBuilder().appendParam("enter_from", "poi_leaderboard")
                    .appendParam("previous_page", activity.previousPage)
                    .appendParam("city_info", activity.params.cityCode)
                    .appendParam("district_code", activity.params.districtCode)
                    .appendParam("poi_channel", activity.params.channel)
                    .appendParam("sub_class", activity.subClass)
                    .appendParam("enter_method", "district_filter").paramMap)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
