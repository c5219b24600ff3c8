/*
 * Fetcher that asks StoryApi for the stories of the given uids in one call, subscribed on the IO
 * scheduler so the request runs off the caller's thread.
 */
package com.ss.android.ugc.aweme.story.request

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.aweme.story.feed.api.StoryApi
import com.ss.android.ugc.aweme.story.feed.model.StoryFeedResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetStoriesModel: Fetcher<StoryListParam, StoryFeedResponse>() {
    override fun request(req: StoryListParam): Observable<StoryFeedResponse> =
        StoryApi.getStories(req.uids).subscribeOn(Schedulers.io())
}
