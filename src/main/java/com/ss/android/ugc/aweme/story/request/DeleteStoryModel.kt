/*
 * Fetcher that deletes a story: request sends only the param's storyId to StoryApi and returns the
 * resulting response stream.
 */
package com.ss.android.ugc.aweme.story.request

import com.bytedance.jedi.model.fetcher.Fetcher
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.story.feed.api.StoryApi
import io.reactivex.Observable

class DeleteStoryModel: Fetcher<StoryDeleteParam, BaseResponse>() {

    override fun request(req: StoryDeleteParam): Observable<BaseResponse> = StoryApi.deleteStroy(req.storyId)

}
