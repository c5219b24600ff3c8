/*
 * Loads one page of anchor videos from the API on the IO scheduler and keeps the video list only
 * for status code 0. The request cursor is used as the key.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.repository

import com.bytedance.jedi.model.f.a_2
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class AnchorVideosDataSource : a_2<Int, List<Aweme>, LoadAwemeParam, AnchorVideosResponse>() {
    /**
     * LazyThreadSafetyMode.NONE builds the API on first use without locking.
     */
    private val api by lazy(LazyThreadSafetyMode.NONE) { AnchorVideosApi.provideAnchorVideosApi() }
    override fun a(req: LoadAwemeParam): Observable<AnchorVideosResponse> = api
        .queryAnchorVideos(req.tabId, req.seedId, req.cursor, req.batchSize)
        .subscribeOn(Schedulers.io())

    /**
     * A nonzero status gives null, not an empty list.
     */
    override fun a(req: LoadAwemeParam, resp: AnchorVideosResponse): List<Aweme>? {
        if (resp.statusCode == 0) return resp.awemeList
        return null
    }

    override fun b(req: LoadAwemeParam): Int = req.cursor
}
