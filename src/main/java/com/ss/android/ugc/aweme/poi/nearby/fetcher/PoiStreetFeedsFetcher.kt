/*
 * Loads the video feed for one street, sending the street's own coordinates and the viewer's POI
 * city coordinates. a reads the city info from the nearby service, resolves the POI city through
 * LocationHelper2, and calls the street feed endpoint with a page size of 20. The two branches
 * differ only in the viewer coordinates. Each Observable subscribes on the IO scheduler, and the
 * Retrofit API is built once per fetcher.
 */
package com.ss.android.ugc.aweme.poi.nearby.fetcher

import com.bytedance.jedi.model.f.d
import com.ss.android.config.ApiConfig
import com.ss.android.ugc.aweme.LegacyServiceUtils
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.location.LocationHelper2
import com.ss.android.ugc.aweme.nearby.NearbyService
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiStreetFeedParams
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

class PoiStreetFeedsFetcher : d<PoiStreetFeedParams, PoiStreetFeedResponse>() {

    private val api: PoiStreetFeedApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService).createNewRetrofit(ApiConfig.BASE_URL).create(PoiStreetFeedApi::class.java)

    override fun a(req: PoiStreetFeedParams): Observable<PoiStreetFeedResponse> {
        // This city lookup runs on the caller's thread each time a is called, before the returned
        // request is subscribed on IO.
        val nearbyService: NearbyService = LegacyServiceUtils.getNearbyAllService()
        // 获取poi城市
        val poiCity = LocationHelper2.getCityLocator(nearbyService.cityInfo).getPoiCity()
        // 有poi城市
        return if (poiCity != null) {
            // The viewer's longitude and latitude come from the POI city, while streetLongitude
            // and streetLatitude always come from the request.
            api.getStreetFeedList(
                    city = req.city,
                    streetId = req.streetId,
                    streetName = req.streetName,
                    count = 20,
                    longitude = poiCity.longitude,
                    latitude = poiCity.latitude,
                    coverAwemeId = req.coverAwemeId,
                    pullType = req.pullType,
                    streetLongitude = req.streetLongitude,
                    streetLatitude = req.streetLatitude
            ).subscribeOn(Schedulers.io())
        } else {
            // With no POI city, both viewer coordinates are sent as 0.0. The server receives
            // longitude=0.0 and latitude=0.0 rather than missing parameters.
            api.getStreetFeedList(
                    city = req.city,
                    streetId = req.streetId,
                    streetName = req.streetName,
                    count = 20,
                    longitude = 0.0,
                    latitude = 0.0,
                    coverAwemeId = req.coverAwemeId,
                    pullType = req.pullType,
                    streetLongitude = req.streetLongitude,
                    streetLatitude = req.streetLatitude
            ).subscribeOn(Schedulers.io())
        }
    }


    interface PoiStreetFeedApi {

        /**
         * The Double and Long parameters are written in their toString form, so a coverAwemeId of
         * 0 goes out as cover_aweme_id=0.
         */
        @GET("/aweme/v1/street/feed/")
        fun getStreetFeedList(
                @Query("city") city: String,
                @Query("street_id") streetId: String,
                @Query("street_name") streetName: String,
                @Query("count") count: Int,
                @Query("longitude") longitude: Double,
                @Query("latitude") latitude: Double,
                @Query("cover_aweme_id") coverAwemeId: Long,
                @Query("pull_type") pullType: Int,
                @Query("street_longitude") streetLongitude: Double,
                @Query("street_latitude") streetLatitude: Double
        ): Observable<PoiStreetFeedResponse>
    }
}
