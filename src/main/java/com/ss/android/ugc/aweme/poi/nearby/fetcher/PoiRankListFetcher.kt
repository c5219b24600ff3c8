/*
 * Requests the filtered hot rank list and attaches the device location when LocationHelper has
 * one. a builds the query from PoiRankParams, a fixed page size of 10 and the cursor field. It
 * picks one of two calls that differ only in the coordinates, depending on whether location info
 * exists. The Retrofit API is created once when the fetcher is constructed, and each returned
 * Observable subscribes on the IO scheduler.
 */
package com.ss.android.ugc.aweme.poi.nearby.fetcher

import com.bytedance.jedi.model.f.d
import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.model.rank.PoiRankResponse
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiRankParams
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Desc: 热榜
 */
class PoiRankListFetcher : d<PoiRankParams, PoiRankResponse>() {

    private val api: PoiRankListApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService).createNewRetrofit(ApiConfig.BASE_URL).create(PoiRankListApi::class.java)

    override fun a(req: PoiRankParams): Observable<PoiRankResponse> {
        // 获取地址信息
        val locationInfo = LocationHelper.LocationProvider.getInstance().getLocationInfo()
        // 没有定位信息空传
        return if (locationInfo != null) {

            // Coordinates are sent in their Double string form, so a longitude of 116.4 goes out
            // as "116.4".
            api.getRankList(
                    count = 10,
                    cursor =cursor,
                    longitude = locationInfo.longitude.toString(),
                    latitude = locationInfo.latitude.toString(),
                    businessAreaOptionType = req.businessAreaOptionType,
                    classOptionType = req.classOptionType,
                    cityCode = req.cityCode,
                    poiClassCode = req.poiClassCode,
                    districtCode = req.districtCode,
                    backendTypeCode = req.backendTypeCode
            ).subscribeOn(Schedulers.io())
        } else {
            // Without location info the coordinate parameters are empty strings, and every filter
            // parameter is still sent unchanged.
            api.getRankList(
                    count = 10,
                    cursor =cursor,
                    longitude = "",
                    latitude = "",
                    businessAreaOptionType = req.businessAreaOptionType,
                    classOptionType = req.classOptionType,
                    cityCode = req.cityCode,
                    poiClassCode = req.poiClassCode,
                    districtCode = req.districtCode,
                    backendTypeCode = req.backendTypeCode
            ).subscribeOn(Schedulers.io())
        }
    }


    interface PoiRankListApi {

        /**
         * poiClassCode is a non-null Int, so its default of 0 is sent as the value 0 and is not
         * left out.
         */
        @GET("/aweme/v1/poi/rank/filter/")
        fun getRankList(
                @Query("count") count: Int,
                @Query("cursor") cursor: Long,
                @Query("longitude") longitude: String,
                @Query("latitude") latitude: String,
                @Query("business_area_option_type") businessAreaOptionType: String,
                @Query("class_option_type") classOptionType: String,
                @Query("city_code") cityCode: String,
                @Query("poi_class_code") poiClassCode: Int,
                @Query("district_code") districtCode: String,
                @Query("backend_type_code") backendTypeCode: String
        ): Observable<PoiRankResponse>
    }

    /**
     * Sent as the cursor of every request. It is declared after the methods but is initialized
     * during construction, before a can be called.
     */
    private var cursor = 0L
}
