/*
 * Declares the Retrofit GET for one page of a seed tab's videos as an RxJava Observable, plus a
 * factory that builds the service through RetrofitFactory.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.repository

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The videos of a seed page's video tab, paged. */
interface AnchorVideosApi {
    /**
     * The integer cursor and count choose the page, and both tab_id and seed_id are always sent.
     */
    @GET("/aweme/v1/shop/seeding/aweme/list/")
    fun queryAnchorVideos(
        @Query("tab_id") tabId: String,
        @Query("seed_id") seedId: String,
        @Query("cursor") cursor: Int,
        @Query("count") count: Int
    ): Observable<AnchorVideosResponse>

    companion object {
        // Builds a new Retrofit service on every call, so callers that want a single instance must
        // keep the result.
        @JvmStatic
        fun provideAnchorVideosApi(): AnchorVideosApi =
            RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create("https://api.example")
                .create(AnchorVideosApi::class.java)
    }
}
