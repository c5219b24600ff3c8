/*
 * Declares the Retrofit GET endpoint that pages a user's stories by max_cursor, count and zone,
 * and returns an RxJava Observable of AllStoryResponse. The companion holds a base URL and a
 * service instance for building it.
 */
package com.ss.android.ugc.aweme.story.profile.model

import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface AllStoryApi {
    @GET("/aweme/v1/life/profile/")
    fun getAllStory(
        @Query("max_cursor") cursor: Long,
        @Query("count") count: Int,
        @Query("zone") zone: String
    ): Observable<AllStoryResponse>

    companion object {
        private val HOST = "service.example"
        val BASE_URL: String = "https://$HOST"

        val SERVICE: IRetrofitService = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
    }
}
