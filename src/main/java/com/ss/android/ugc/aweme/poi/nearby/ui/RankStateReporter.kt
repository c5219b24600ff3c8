/*
 * Packs the current rank list state and the activity's rank parameters into a PoiAwemeRankStruct.
 * It stores that struct in PoiStreetFeedCache and posts a PoiRankEvent carrying an equal struct on
 * FeedEventBus. VideoLeaderboardClickListener passes it to activity.a just before launching the
 * video feed.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.utils.FeedEventBus
import com.ss.android.ugc.aweme.poi.model.rank.PoiAwemeRankStruct
import com.ss.android.ugc.aweme.poi.model.PoiRankEvent
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState

class RankStateReporter(private var activity: JediPoiRankActivity) : Function1<PoiRankListState, Unit> {
    override fun invoke(listState: PoiRankListState) {
        if (PatchProxy.proxy(arrayOf(listState), this, changeQuickRedirect, false, 150928).isSupported) {
            return
        }
        val awemeRankStruct: PoiAwemeRankStruct
        awemeRankStruct = PoiAwemeRankStruct(activity.params.rankId.toString(), activity.params.rankTitle, listState.poiClassRankBannerStruct, listState.rankPoiInfoStructList,
                listState.poiCityOption, activity.params.channel)
        val cache = PoiStreetFeedCache
        // The cache key combines the channel with districtCode when that is non-empty, and with
        // cityCode otherwise. A district pick therefore gets its own cache entry, separate from
        // the city-wide one.
        cache.putCache(PoiStreetFeedCache.buildCacheKey(if (TextUtils.isEmpty(activity.params.districtCode)) activity.params.cityCode else activity.params.districtCode, activity.params.channel), awemeRankStruct)

        val event = PoiRankEvent()
        // The event receives its own struct built from the same values, not the instance that was
        // just cached.
        event.setRankStruct(PoiAwemeRankStruct(activity.params.rankId.toString(), activity.params.rankTitle, listState.poiClassRankBannerStruct, listState.rankPoiInfoStructList,
                listState.poiCityOption, activity.params.channel))
        FeedEventBus.post(event)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
