/*
 * Fetches a seed page's detail as an RxJava Observable. Callers go through shopSeeding, which
 * hands both ids to a Retrofit service that is built on first use and then reused.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.api

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The seed (goods topic) page's API: the seed's header, tabs and related seeds. */
object SeedingApi {
    interface Service {
        @GET("/aweme/v1/shop/seeding/detail/")
        fun shopSeeding(@Query("seed_id") seedId: String, @Query("aweme_id") awemeId: String): Observable<SeedingData>
    }

    /**
     * Built lazily, so no Retrofit service exists until the first request. Kotlin's default lazy
     * lock builds it only once, even across threads.
     */
    private val service: Service by lazy {
        RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create("https://api.example").create(Service::class.java)
    }

    @JvmStatic
    fun shopSeeding(seedId: String, awemeId: String): Observable<SeedingData> = service.shopSeeding(seedId, awemeId)
}
