/*
 * Declares the Retrofit calls to the AI music server, in the order they are used: auth returns a
 * key, upload sends frames with that key and returns an upload id, and suggest takes that id and
 * returns music. create builds a fresh client on each call.
 */
package com.ss.android.ugc.aweme.tools.music.aichoosemusic

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.aweme.shortvideo.model.SuggestMusicList
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The AI music server: an upload key, the edit's frames uploaded, the music suggested for them. */
interface AIChooseMusicApi {
    /**
     * Takes no parameters. authKey stays null when the response has no auth_key.
     */
    @POST("/aweme/v1/music/ai/auth/")
    fun auth(): Call<AuthResponse>

    /**
     * A form-encoded POST. frames is sent as one string field; AIChooseMusicManager passes a JSON
     * list there.
     */
    @FormUrlEncoded
    @POST("/aweme/v1/music/ai/upload/")
    fun upload(@Field("auth_key") authKey: String, @Field("frames") frames: String,
               @Field("video_duration") videoDuration: Long, @Field("creation_id") creationId: String,
               @Field("micro_app_id") microAppId: String): Call<UploadResponse>

    @GET("/aweme/v1/music/ai/suggest/")
    fun suggest(@Query("upload_id") uploadId: String, @Query("creation_id") creationId: String?,
                @Query("micro_app_id") microAppId: String?): Call<SuggestMusicList>

    class AuthResponse : BaseResponse() {
        @SerializedName("auth_key")
        @JvmField
        var authKey: String? = null
    }

    class UploadResponse : BaseResponse() {
        @SerializedName("upload_id")
        @JvmField
        var uploadId: String? = null
    }

    /**
     * Every call builds a new Retrofit instance; AIChooseMusicManager calls this once per request.
     */
    companion object {
        @JvmStatic
        fun create(): AIChooseMusicApi = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            .createNewRetrofit("https://service.example").create(AIChooseMusicApi::class.java)
    }
}
