package com.ss.android.ugc.aweme.poi.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A POI's detail, seen from the device's position or from a city.
 */
interface PoiApi {
    @GET("/aweme/v1/poi/detail/")
    fun detail(
        @Query("poi_id") poiId: String,
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String,
        @Query("city") city: String,
        @Query("province") province: String
    ): Observable<PoiDetail>

    companion object {
        private fun api(): PoiApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit(Api.API_HOST).create(PoiApi::class.java)

        /** The detail with the distance-related fields for the device at that position. */
        @JvmStatic
        fun getPoiDetail(poiId: String, longitude: String, latitude: String): Observable<PoiDetail> =
            api().detail(poiId, longitude, latitude, "", "")

        /** The detail for a user in the city and province given. */
        @JvmStatic
        fun queryPoiDetail(poiId: String, city: String, province: String): Observable<PoiDetail> =
            api().detail(poiId, "", "", city, province)
    }
}
