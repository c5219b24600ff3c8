/*
 * Declares the Retrofit form POST that sends a song recommendation with its name, category id and
 * music uri fields. The server's BaseResponse arrives as an RxJava Single.
 */
package com.ss.android.ugc.aweme.music.ui

import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The music server's recommendations: a song one would like to have in the music library. */
interface MusicRecommendApi {
    @FormUrlEncoded
    @POST("/aweme/v1/music/recommend/")
    fun recommend(@Field("song_name") songName: String, @Field("category_id") categoryId: String,
                  @Field("music_uri") musicUri: String): Single<BaseResponse>

    companion object {
        // Each call builds a new Retrofit instance for the service host and a new client for this
        // interface.
        @JvmStatic
        fun create(): MusicRecommendApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit("https://service.example").create(MusicRecommendApi::class.java)
    }
}
