/*
 * Declares the three ranking requests as Retrofit GETs that return Bolts tasks, and builds one
 * shared implementation on Api.BASE_URL.
 */
package com.ss.android.ugc.aweme.hotsearch.api

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicListResponse
import com.ss.android.ugc.aweme.discover.model.HotVideoListResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/** The hot-search rankings' API: the video ranking, its weekly editions and the music ranking. */
object RankingListApi {
    interface API {
        @GET("/aweme/v1/hotsearch/aweme/billboard/")
        fun getHotSearchVideoList(): Task<HotVideoListResponse>

        @GET("/aweme/v1/hotsearch/aweme/weekly/")
        fun getWeeklyList(@Query("edition_no") editionNo: Int): Task<HotVideoListResponse>

        @GET("/aweme/v1/hotsearch/music/billboard/")
        fun getHotSearchMusicList(@Query("edition_no") editionNo: Int?, @Query("event_type") eventType: String?): Task<HotSearchMusicListResponse>
    }

    @JvmField
    val instance: API = RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
}
