/*
 * Wraps two Retrofit GET endpoints for a moment: its detail, and a cursor-paged list of its
 * awemes. Each is exposed as a static function that runs the call synchronously and either returns
 * the parsed body or throws.
 */
package com.ss.android.ugc.aweme.moment.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.feed.model.FeedItemList
import com.ss.android.ugc.aweme.moment.model.MomentInfoResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The moment page's API; each call blocks, so callers run it off the main thread. */
object MomentApi {
    interface API {
        @GET("/aweme/v1/moment/detail/")
        fun fetchMomentDetail(@Query("moment_id") momentId: String): Call<MomentInfoResponse>

        @GET("/aweme/v1/moment/aweme/")
        fun fetchMomentAwemes(
            @Query("moment_id") momentId: String,
            @Query("cursor") cursor: Long,
            @Query("count") count: Int
        ): Call<FeedItemList>
    }

    /**
     * The service is built on first use and then reused by every call.
     */
    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }

    /**
     * execute() blocks the calling thread. A response without a body, which Retrofit gives for a
     * non-2xx status, becomes an IllegalStateException naming the status code and url, so callers
     * never receive null.
     */
    private fun <T> Call<T>.body(): T =
        execute().let { it.body() ?: throw IllegalStateException("HTTP " + it.code() + " " + request().url()) }

    @JvmStatic
    fun fetchMomentDetail(momentId: String): MomentInfoResponse = api.fetchMomentDetail(momentId).body()

    @JvmStatic
    fun fetchMomentAwemes(momentId: String, cursor: Long, count: Int): FeedItemList =
        api.fetchMomentAwemes(momentId, cursor, count).body()
}
