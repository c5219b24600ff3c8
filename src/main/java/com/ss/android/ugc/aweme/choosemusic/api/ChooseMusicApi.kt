/*
 * Declares the music picker's server calls for Retrofit: the paged music lists, a paged list of
 * playlists, a playlist's tracks, search and the favourite switch. Each paged call takes a cursor
 * and a count and returns a single-shot Single. The response carries the cursor for the next page
 * and a has_more flag. The presenters call create for each request they make.
 */
package com.ss.android.ugc.aweme.choosemusic.api

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The music picker's server: its lists (recommended, hot, with lyrics, favourites, a playlist), playlists, search, favourites. */
interface ChooseMusicApi {
    /**
     * The first page starts at cursor 0. For each next page, pass back the cursor from the
     * previous response.
     */
    @GET("/aweme/v1/music/list/")
    fun recommendList(@Query("cursor") cursor: Long, @Query("count") count: Int): Single<MusicListResponse>

    @GET("/aweme/v1/hot/music/")
    fun hotList(@Query("cursor") cursor: Long, @Query("count") count: Int): Single<MusicListResponse>

    @GET("/aweme/v1/music/lyric/list/")
    fun lyricList(@Query("cursor") cursor: Long, @Query("count") count: Int): Single<MusicListResponse>

    @GET("/aweme/v1/user/music/collect/")
    fun collectList(@Query("cursor") cursor: Long, @Query("count") count: Int): Single<MusicListResponse>

    @GET("/aweme/v1/music/collection/")
    fun collections(@Query("cursor") cursor: Long, @Query("count") count: Int): Single<MusicCollectionListResponse>

    /**
     * mc_id names the playlist; cursor and count page through its tracks the same way as the other
     * lists.
     */
    @GET("/aweme/v1/music/collection/feed/")
    fun collectionFeed(@Query("mc_id") mcId: String, @Query("cursor") cursor: Long,
                       @Query("count") count: Int): Single<MusicListResponse>

    /**
     * Pages like the lists do. MusicSearchPresenter asks for 10 results at a time and resets the
     * cursor to 0 for each new keyword.
     */
    @GET("/aweme/v1/music/search/")
    fun search(@Query("keyword") keyword: String, @Query("cursor") cursor: Long,
               @Query("count") count: Int): Single<MusicListResponse>

    /** action 1 adds the music to favourites, 0 removes it. */
    @FormUrlEncoded
    @POST("/aweme/v1/music/collect/")
    fun collect(@Field("music_id") musicId: String, @Field("action") action: Int): Single<BaseResponse>

    companion object {
        // @JvmStatic lets Java callers write ChooseMusicApi.create() without going through
        // Companion.
        @JvmStatic
        fun create(): ChooseMusicApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit("https://service.example").create(ChooseMusicApi::class.java)
    }
}
