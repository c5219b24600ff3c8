/*
 * Declares the Retrofit endpoints for binding a POI to a live room and for reading the POI bound
 * to a room, plus a factory that builds the client.
 */
package com.ss.android.ugc.aweme.poi.live.api

import com.ss.android.constants.ApiConfig
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.poi.data.PoiDetailResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PoiBindLiveApi {

    /**
     * Sends poi_id, room_id and action_type as form fields. The int action_type is passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/poi/room/commit/")
    fun bindLivePoi(
        @Field("poi_id") poiId: String,
        @Field("room_id") roomId: String,
        @Field("action_type") actionType: Int
    ): Observable<BaseResponse>

    @GET("/aweme/v1/poi/room/poi/")
    fun queryPoiDetailByRoomId(@Query("room_id") roomId: String): Observable<PoiDetailResponse>

    companion object {
        // Each call builds a new Retrofit instance on ApiConfig.API_HOST. The endpoint paths above
        // resolve against that host.
        fun getBindLiveApi(): PoiBindLiveApi {
            return RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
                .createNewRetrofit(ApiConfig.API_HOST)
                .create(PoiBindLiveApi::class.java)
        }
    }
}
