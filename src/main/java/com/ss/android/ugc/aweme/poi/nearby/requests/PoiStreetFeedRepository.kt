/*
 * Wraps the Observable from PoiStreetFeedsFetcher in a Single, so street feed callers get exactly
 * one response or an error. No cache is checked.
 */
package com.ss.android.ugc.aweme.poi.nearby.requests

import com.bytedance.jedi.model.i.b_2
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import com.ss.android.ugc.aweme.poi.nearby.fetcher.PoiStreetFeedsFetcher
import io.reactivex.Single

class PoiStreetFeedRepository : b_2() {

    private val fetcher: PoiStreetFeedsFetcher = PoiStreetFeedsFetcher()

    fun fetchStreetFeeds(params: PoiStreetFeedParams): Single<PoiStreetFeedResponse> {return Single.fromObservable<PoiStreetFeedResponse>(fetcher.c(params))}

}
