package com.ss.android.ugc.aweme.poi.api

import bolts.Task
import com.ss.android.ugc.aweme.poi.model.SpeedRecommendResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The places the publish page suggests for a video shot at a position, from its topics and text.
 */
interface PoiSpeedRecommendApi {
    @GET("/aweme/v1/poi/speed/recommend/")
    fun recommend(
        @Query("longitude") longitude: String?,
        @Query("latitude") latitude: String?,
        @Query("city_code") cityCode: Int,
        @Query("creation_id") creationId: String?,
        @Query("hashtags") hashtags: String?,
        @Query("text") text: String?,
        @Query("music_id") musicId: String?
    ): Task<SpeedRecommendResult>
}
