package com.ss.android.ugc.aweme.poi.api

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiResponse
import com.ss.android.ugc.aweme.poi.model.rank.PoiFeedResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The POI pages' feeds: a POI's detail (for its page, its sheets or a QR code) and the videos of a
 * POI feed page.
 */
interface PoiFeedApi {
    @GET("/aweme/v1/poi/detail/")
    fun getPoiDetailForModalView(
        @Query("poi_id") poiId: String,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("show_type") showType: String,
        @Query("query_type") queryType: Int,
        @Query("poi_type") poiType: Int,
        @Query("from_ad") fromAds: Int,
        @Query("aweme_id") awemeId: String,
        @Query("scene") scene: Int,
        @Query("modal_type") modalType: Int
    ): Observable<PoiDetail>

    @GET("/aweme/v1/poi/detail/")
    fun getPoiDetail(
        @Query("poi_id") poiId: String?,
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("show_type") showType: String,
        @Query("query_type") queryType: Int,
        @Query("poi_type") poiType: Int,
        @Query("from_ad") fromAds: Int,
        @Query("aweme_id") awemeId: String?,
        @Query("scene") scene: Int,
        @Query("level") level: Int,
        @Query("ad_disabled") adDisabled: Int
    ): Task<PoiDetail>

    /** The POI a QR code names (by its id, whether it is a city, and the code). */
    @GET("/aweme/v1/poi/qrcode/")
    fun getQRDetail(
        @Query("poi_id") poiId: String?,
        @Query("is_city") isCity: Boolean,
        @Query("code") code: String?
    ): Task<PoiResponse>

    @GET("/aweme/v1/poi/fe/feed/")
    fun getPoiFEFeed(
        @Query("scene_type") sceneType: Int,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int,
        @Query("poi_id") poiId: String?,
        @Query("extra_params") extraParams: String?
    ): Task<PoiFeedResponse>

    companion object {
        /** A new client each time it is read. */
        val api: PoiFeedApi
            get() = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
                .createNewRetrofit(Api.API_HOST).create(PoiFeedApi::class.java)
    }
}
