/*
 * Retrofit GET interface for place search. It returns Response, whose poi_list Gson fills into
 * poiList. create builds a client for Api.API_HOST through RetrofitService.
 */
package com.ss.android.ugc.aweme.poi.api

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Searches places by keyword near a position; an empty keyword lists the places nearby.
 */
interface PoiSearchApi {
    /**
     * Retrofit drops null query values, so a null keyword, position or aweme id is not sent at
     * all.
     */
    @GET("/aweme/v1/poi/search/")
    fun search(
        @Query("keyword") keyword: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?,
        @Query("search_type") searchType: Int,
        @Query("aweme_id") awemeId: String?
    ): Observable<Response>

    class Response(
        @SerializedName("poi_list")
        @JvmField
        var poiList: List<PoiStruct>? = null
    ) : BaseResponse()

    companion object {
        fun create(): PoiSearchApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.API_HOST).create(PoiSearchApi::class.java)
    }
}
