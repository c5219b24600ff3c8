/*
 * Fetcher that loads a StoryFeedResponse page for one uid: request forwards the cursors, count,
 * timeZone and isReverse to StoryApi. It subscribes on the IO scheduler, so the call runs off the
 * caller's thread.
 */
package com.ss.android.ugc.aweme.story.request

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.aweme.story.feed.api.StoryApi
import com.ss.android.ugc.aweme.story.feed.model.StoryFeedResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FetchOneUserLifeModel: Fetcher<StoryOneUserParam, StoryFeedResponse>() {
    override fun request(req: StoryOneUserParam): Observable<StoryFeedResponse> =
        req.let {
            StoryApi.fetchOneUserLife(it.uid, it.maxCursor, it.minCursor, it.count, it.timeZone, it.isReverse).
                    subscribeOn(Schedulers.io())
        }
}
