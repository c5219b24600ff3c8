/*
 * Creates one DeleteRequest when the object is first used. Its DeleteApi wraps a DeleteStoryModel,
 * and deleteStory passes the param to model.fetch, returning the resulting Observable.
 */
package com.ss.android.ugc.aweme.story.remote

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.story.request.DeleteStoryModel
import com.ss.android.ugc.aweme.story.request.StoryDeleteParam
import io.reactivex.Observable

/** The story pages' requests, each with the api that runs it. */
object StoryRequests {
    @JvmField
    val deleteRequest = DeleteRequest()

    class DeleteRequest {
        @JvmField
        val api = DeleteApi(DeleteStoryModel())
    }

    class DeleteApi(private val model: DeleteStoryModel) {
        fun deleteStory(param: StoryDeleteParam): Observable<BaseResponse> = model.fetch(param)
    }
}
