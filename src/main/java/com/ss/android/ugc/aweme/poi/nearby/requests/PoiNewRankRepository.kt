/*
 * Serves new-rank pages either from the network through a single PoiNewRankListFetcher or from
 * NewRankCache, keyed by the request's city code and rank code.
 */
package com.ss.android.ugc.aweme.poi.nearby.requests

import com.bytedance.jedi.model.i.b_2
import com.ss.android.ugc.aweme.poi.model.PoiNewRankCache
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankPageStruct
import com.ss.android.ugc.aweme.poi.nearby.fetcher.PoiNewRankListFetcher
import com.ss.android.ugc.aweme.poi.nearby.ui.NewRankCache
import io.reactivex.Single

/**
 * Desc: 新榜单
 */
class PoiNewRankRepository : b_2() {

    private val fetcher: PoiNewRankListFetcher = PoiNewRankListFetcher()

    /**
     * Single.fromObservable fails with NoSuchElementException if the fetch completes without a
     * page, and with IllegalArgumentException if it emits more than one.
     */
    fun fetchNewRankList(params: PoiNewRankParams): Single<PoiRankPageStruct> {return Single.fromObservable<PoiRankPageStruct>(fetcher.c(params))}
    fun getCachedNewRank(params: PoiNewRankParams): PoiNewRankCache? {
        val key = NewRankCache.generateKey(params.cityCode, params.rankCode)
        // 没有缓存key时不查缓存
        return if (key.isNullOrEmpty()) null else NewRankCache.cache[key]
    }
}
