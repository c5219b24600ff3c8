/*
 * Serves hot rank lists from the network through one PoiRankListFetcher, or from
 * PoiStreetFeedCache using a key built from an area id and the backend type code.
 */
package com.ss.android.ugc.aweme.poi.nearby.requests

import android.text.TextUtils
import com.bytedance.jedi.model.i.b_2
import com.ss.android.ugc.aweme.poi.model.rank.PoiAwemeRankStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankResponse
import com.ss.android.ugc.aweme.poi.nearby.fetcher.PoiRankListFetcher
import com.ss.android.ugc.aweme.poi.nearby.ui.PoiStreetFeedCache
import io.reactivex.Single

/**
 * Desc: 热榜
 */
class PoiRankRepository : b_2() {

    private val fetcher: PoiRankListFetcher = PoiRankListFetcher()

    fun fetchRankList(params: PoiRankParams): Single<PoiRankResponse> {return Single.fromObservable<PoiRankResponse>(fetcher.c(params))}
    fun getCachedRank(params: PoiRankParams): PoiAwemeRankStruct? {
        // District code takes precedence over city code: with districtCode "" and cityCode "c1",
        // the key is built from "c1".
        val id=if (TextUtils.isEmpty(params.districtCode)) params.cityCode else params.districtCode
        val key = PoiStreetFeedCache.buildCacheKey(id, params.backendTypeCode)
        // 没有缓存key时不查缓存
        return if (key.isNullOrEmpty()) null else PoiStreetFeedCache.cacheMap[key]
    }
}
