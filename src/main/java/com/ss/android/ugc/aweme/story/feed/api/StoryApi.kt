/*
 * Builds a single Retrofit interface for the story endpoints on first use and exposes its calls
 * through static wrappers that Java can reach as StoryApi.fetchOneDayLife(...). Each wrapper only
 * passes its arguments through. With Retrofit's RxJava adapter, no request is sent until the
 * returned Observable is subscribed.
 */
package com.ss.android.ugc.aweme.story.feed.api

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.story.feed.model.StoryFeedResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The story server: a day's or a user's stories, several users' stories, and deleting one's own. */
object StoryApi {
    /**
     * Delete is a form-encoded POST. The other three are GETs whose arguments become query
     * parameters, and Retrofit leaves out any query parameter whose value is null, such as
     * storyId, uid or timeZone.
     */
    private interface Api {
        @FormUrlEncoded
        @POST("/aweme/v1/life/delete/")
        fun delete(@Field("story_id") storyId: String): Observable<BaseResponse>

        /**
         * Pages through a day's stories between maxCursor and minCursor; StoryFeedResponse returns
         * the cursors to pass on the next call.
         */
        @GET("/aweme/v1/life/day/")
        fun oneDay(@Query("max_cursor") maxCursor: Long, @Query("min_cursor") minCursor: Long, @Query("count") count: Int,
                   @Query("story_id") storyId: String?, @Query("zone") timeZone: String?): Observable<StoryFeedResponse>

        /**
         * The reverse flag goes out as the integer the caller gives.
         */
        @GET("/aweme/v1/life/user/")
        fun oneUser(@Query("user_id") uid: String?, @Query("max_cursor") maxCursor: Long, @Query("min_cursor") minCursor: Long,
                    @Query("count") count: Int, @Query("zone") timeZone: String?, @Query("reverse") reverse: Int): Observable<StoryFeedResponse>

        /**
         * Expects the user ids already joined into one string, as in StoryListParam.
         */
        @GET("/aweme/v1/life/stories/")
        fun stories(@Query("user_ids") uids: String): Observable<StoryFeedResponse>
    }

    /**
     * Kotlin's lazy creates the interface on the first call only, with synchronized access by
     * default, so concurrent first calls still get one instance.
     */
    private val api: Api by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit("https://service.example").create(Api::class.java)
    }

    @JvmStatic
    fun deleteStroy(storyId: String): Observable<BaseResponse> = api.delete(storyId)

    @JvmStatic
    fun fetchOneDayLife(maxCursor: Long, minCursor: Long, count: Int, storyId: String?, timeZone: String?): Observable<StoryFeedResponse> =
        api.oneDay(maxCursor, minCursor, count, storyId, timeZone)

    /**
     * isReverse is sent as the "reverse" query parameter.
     */
    @JvmStatic
    fun fetchOneUserLife(uid: String?, maxCursor: Long, minCursor: Long, count: Int, timeZone: String?, isReverse: Int): Observable<StoryFeedResponse> =
        api.oneUser(uid, maxCursor, minCursor, count, timeZone, isReverse)

    @JvmStatic
    fun getStories(uids: String): Observable<StoryFeedResponse> = api.stories(uids)
}
