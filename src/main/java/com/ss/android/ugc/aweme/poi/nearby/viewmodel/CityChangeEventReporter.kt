/*
 * Builds and logs an analytics event when the city changes, as a function of PoiNewRankListState:
 * the constructor supplies the target city and event name, and the state supplies the current city
 * and rank.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger

class CityChangeEventReporter(
    private val toCity: String,
    private val eventName: String
) : (PoiNewRankListState) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: PoiNewRankListState) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 151184).isSupported) return
        val map = mutableMapOf<String, String?>(
            "enter_from" to "poi_leaderboard",
            "previous_page" to "poi_page",
            "poi_city" to state.cityCode,
            "to_poi_city" to toCity
        )
        // Leaderboard keys are added only when a current rank exists: typeone comes from its first
        // rank type and typetwo from its own rank code.
        state.currentRank?.let { rank ->
            rank.rankTypes?.firstOrNull()?.let { first ->
                map["leaderboard_typeone"] = first.rankCode
            }
            map["leaderboard_typetwo"] = rank.rankCode
        }
        EventLogger.logEvent(eventName, map)
    }
}
