/*
 * Builds and logs an analytics event for switching between ranks as a function of
 * PoiNewRankListState, combining the two rank types given at construction with the city and
 * current rank read from the state.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankTypeStruct

class RankSwitchEventReporter(
    private val fromRank: PoiRankTypeStruct,
    private val toRank: PoiRankTypeStruct,
    private val eventName: String
) : (PoiNewRankListState) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: PoiNewRankListState) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 151186).isSupported) return
        // fromRank fills to_leaderboard_typeone and toRank fills to_leaderboard_typetwo, while the
        // current rank below fills the unprefixed keys only when it is not null.
        val map = mutableMapOf<String, String?>(
            "enter_from" to "poi_leaderboard",
            "previous_page" to "poi_page",
            "poi_city" to state.cityCode,
            "to_leaderboard_typeone" to fromRank.rankCode,
            "to_leaderboard_typetwo" to toRank.rankCode
        )
        state.currentRank?.let { rank ->
            rank.rankTypes?.firstOrNull()?.let { first ->
                map["leaderboard_typeone"] = first.rankCode
            }
            map["leaderboard_typetwo"] = rank.rankCode
        }
        EventLogger.logEvent(eventName, map)
    }
}
