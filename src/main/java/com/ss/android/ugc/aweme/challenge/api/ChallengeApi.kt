/*
 * Wraps the challenge and live hashtag endpoints in one Retrofit interface, created lazily against
 * the app's base URL. Every public function except the shopping cart one runs its call
 * synchronously with execute and returns the parsed body, throwing when there is none. The
 * shopping cart call returns a future instead. Because of the blocking calls, callers run these
 * off the main thread.
 */
package com.ss.android.ugc.aweme.challenge.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.challenge.model.ChallengeCreateResponse
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetail
import com.ss.android.ugc.aweme.challenge.model.LiveChallengeRecommendResponse
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.challenge.service.RoomHashTagParams
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.discover.model.CommerceShoppingCartDetail
import com.ss.android.ugc.aweme.feed.model.FeedItemList
import com.google.common.util.concurrent.ListenableFuture
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The challenge (hashtag) API; each call blocks, so callers run it off the main thread. */
object ChallengeApi {
    /**
     * Retrofit builds each request from these annotations: the GET calls send their parameters in
     * the query string, and the two POST calls send them as a form body.
     */
    interface API {
        /**
         * query_type and click_reason are filled from the hashTag flag and the count passed to
         * fetchChallengeDetail.
         */
        @GET("/aweme/v1/challenge/detail/")
        fun fetchChallengeDetail(
            @Query("ch_id") cid: String,
            @Query("query_type") queryType: Int,
            @Query("click_reason") clickReason: Int
        ): Call<ChallengeDetail>

        @GET("/aweme/v1/challenge/aweme/")
        fun fetchChallengeAwemes(
            @Query("ch_id") cid: String,
            @Query("cursor") cursor: Long,
            @Query("count") count: Int,
            @Query("sort_type") sortType: Int
        ): Call<FeedItemList>

        /**
         * Returns a ListenableFuture rather than a Call, so the Retrofit instance needs a call
         * adapter for Guava futures.
         */
        @GET("/aweme/v1/commerce/shopping/cart/detail/")
        fun fetchShoppingCartDetail(@Query("task_id") taskId: String?): ListenableFuture<CommerceShoppingCartDetail>

        @GET("/webcast/challenge/recommend/")
        fun fetchLiveChallengeRecommend(@Query("room_id") roomId: String): Call<LiveChallengeRecommendResponse>

        @GET("/aweme/v1/search/challengesug/")
        fun searchSug(@Query("keyword") keyword: String, @Query("source") source: String): Call<SearchSugChallengeList>

        @FormUrlEncoded
        @POST("/aweme/v1/challenge/create/")
        fun createChallenge(@Field("challenge_name") name: String): Call<ChallengeCreateResponse>

        @FormUrlEncoded
        @POST("/webcast/room/hashtag/update/")
        fun updateRoomHashTag(
            @Field("room_id") roomId: Long,
            @Field("old_hashtag_id") oldId: Long,
            @Field("hashtag_id") newId: Long,
            @Field("hashtag_name") name: String?
        ): Call<BaseResponse>
    }

    /**
     * Built on the first call from any thread; lazy's default synchronized mode creates only one
     * instance.
     */
    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }

    /**
     * execute blocks until the response arrives and throws IOException on a network failure. A
     * response without a body, such as a non-2xx status, throws IllegalStateException naming the
     * status code and the request URL.
     */
    private fun <T> Call<T>.body(): T =
        execute().let { it.body() ?: throw IllegalStateException("HTTP " + it.code() + " " + request().url()) }

    /** count: how many of its videos to fetch with it (0 none); hashTag: the id is a hashtag's. */
    @JvmStatic
    fun fetchChallengeDetail(cid: String, count: Int, hashTag: Boolean): ChallengeDetail =
        api.fetchChallengeDetail(cid, if (hashTag) 1 else 0, count).body()

    /** One page of the hashtag's awemes; sortType 0 general, 1 most liked first, 2 latest first. */
    @JvmStatic
    fun fetchChallengeAwemes(cid: String, cursor: Long, count: Int, sortType: Int): FeedItemList =
        api.fetchChallengeAwemes(cid, cursor, count, sortType).body()

    /** The user's shopping account as the commerce task asks it (not blocking). */
    @JvmStatic
    fun fetchShoppingCartDetail(taskId: String?): ListenableFuture<CommerceShoppingCartDetail> =
        api.fetchShoppingCartDetail(taskId)

    /**
     * Recommended hashtags for a live room, by room id; blocks like the others.
     */
    @JvmStatic
    fun fetchLiveChallengeRecommend(roomId: String): LiveChallengeRecommendResponse =
        api.fetchLiveChallengeRecommend(roomId).body()

    /**
     * Hashtag suggestions for a typed keyword, always sent with the source live_challenge.
     */
    @JvmStatic
    fun searchSug(keyword: String): SearchSugChallengeList = api.searchSug(keyword, "live_challenge").body()

    /**
     * Creates a hashtag by name and returns the server's response to the request.
     */
    @JvmStatic
    fun createChallenge(name: String): ChallengeCreateResponse = api.createChallenge(name).body()

    /**
     * Maps the params onto the form fields: room id, the old and new challenge ids, and the name.
     * Retrofit leaves a null name out of the form.
     */
    @JvmStatic
    fun updateRoomHashTag(params: RoomHashTagParams): BaseResponse =
        api.updateRoomHashTag(params.roomId, params.oldChallengeId, params.newChallengeId, params.challengeName).body()
}
