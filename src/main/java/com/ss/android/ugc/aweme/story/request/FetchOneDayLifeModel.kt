/*
 * Fetcher that loads a StoryFeedResponse page: request forwards the cursors, count, storyId and
 * timeZone from StoryOneDayParam to StoryApi. It subscribes on the IO scheduler, so the call
 * starts off the caller's thread.
 */
package com.ss.android.ugc.aweme.story.request

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.aweme.story.feed.api.StoryApi
import com.ss.android.ugc.aweme.story.feed.model.StoryFeedResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FetchOneDayLifeModel: Fetcher<StoryOneDayParam, StoryFeedResponse>() {
    override fun request(req: StoryOneDayParam): Observable<StoryFeedResponse> =
        req.let {
            StoryApi.fetchOneDayLife(it.maxCursor, it.minCursor, it.count, it.storyId, it.timeZone).
                    subscribeOn(Schedulers.io())
        }
}
