/*
 * Retrofit interface that posts aweme_id and poi_id as form fields and returns a PoiSearchResult.
 * create builds a client for Api.API_HOST through RetrofitService.
 */
package com.ss.android.ugc.aweme.poi.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Adds a place to a video that was published without one.
 */
interface PoiAwemeAddPoiApi {
    /**
     * FormUrlEncoded is required for the Field parameters. Retrofit leaves null arguments out of
     * the body.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/poi/aweme/add/")
    fun awemeAddPoi(@Field("aweme_id") awemeId: String?, @Field("poi_id") poiId: String?): Observable<PoiSearchResult>

    companion object {
        fun create(): PoiAwemeAddPoiApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.API_HOST).create(PoiAwemeAddPoiApi::class.java)
    }
}
