/*
 * Declares the live ranking request, a GET whose Bolts task yields a HotSearchLiveResponse.
 */
package com.ss.android.ugc.aweme.hotsearch.api

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.discover.model.HotSearchLiveResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET

/** The live ranking's API. */
object LiveRankingListApi {
    interface API {
        @GET("/webcast/ranklist/hot/")
        fun getHotLiveList(): Task<HotSearchLiveResponse>
    }

    /**
     * Built on the first read of api, on a Retrofit for Api.BASE_URL.
     */
    val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }
}
