/*
 * Loads the spu list for one point of interest through a Retrofit GET to the spu_list tab
 * endpoint, keyed by the poi_id query parameter. The Retrofit service is created once in init
 * against ApiConfig.API_BASE_URL. a(req) passes its string straight to that service, so the two
 * share only roomListApi. Both steps first ask the Robust PatchProxy and return the patch's result
 * instead whenever it reports the call as supported.
 */
package com.ss.android.ugc.aweme.poi.repository

import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.jedi.model.f.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.api.ApiConfig
import com.ss.android.ugc.aweme.poi.model.PoiSpuListResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

class PoiRoomFetcher : d<String, PoiSpuListResponse>() {
    interface PoiRoomListApi {
        @GET("/aweme/v1/poi/tab/types/spu_list/")
        fun getRoomList(@Query("poi_id") poiId: String): Observable<PoiSpuListResponse>

        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    private val roomListApi: PoiRoomListApi

    override fun a(req: String): Observable<PoiSpuListResponse> {
        val result = PatchProxy.proxy(arrayOf<Any?>(req), this, patchRedirect, false, 151870)
        if (result.isSupported) {
            return result.result as Observable<PoiSpuListResponse>
        }
        // Nothing is subscribed here, so the caller chooses the schedulers and when the request is
        // actually sent.
        return roomListApi.getRoomList(req)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val result = PatchProxy.proxy(arrayOf<Any?>(), PoiRoomListApi.Companion, PoiRoomListApi.patchRedirect, false, 151869)
        roomListApi = if (result.isSupported) {
            result.result as PoiRoomListApi
        } else {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                .create(ApiConfig.API_BASE_URL)
                .create(PoiRoomListApi::class.java)
        }
    }
}
