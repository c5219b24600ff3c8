/*
 * Builds two Retrofit service interfaces for lab features, one against the app's main API base URL
 * and one against a separate lab host. The companion's init block creates both once, when the
 * companion is first accessed, and shares them through lateinit fields. Every method returns a
 * Call that the caller must execute or enqueue.
 */
package com.ss.android.ugc.aweme.lab.api

import com.bytedance.retrofit2.Call
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.lab.idea.IdeaResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class DouLabApi {

    companion object {
        lateinit var outerApi: IOuterApi
        lateinit var innerApi: IInnerLabApi

        private lateinit var retrofitService: IRetrofitService

        /**
         * The Retrofit service is created first because both API instances are built from it.
         */
        init {
            retrofitService = RetrofitService.createIRetrofitServicebyMonsterPlugin(false)
            outerApi = retrofitService.createNewRetrofit(Api.BASE_URL).create(IOuterApi::class.java)
            innerApi = retrofitService.createNewRetrofit("https://lab-api.example").create(IInnerLabApi::class.java)
        }

    }

    interface IOuterApi {
        @GET("/aweme/v1/lab/list/")
        fun getOuterLabList(): Call<IdeaResponse>

        @GET("/aweme/v1/lab/switch/")
        fun labSwitch(@Query("idea_id") ideaId: String, @Query("switch") on: Int): Call<BaseResponse>

        @FormUrlEncoded
        @POST("/aweme/v1/lab/idea/")
        fun sendOuterIdea(@Field("content") content: String): Call<BaseResponse>
    }

    interface IInnerLabApi {
        @FormUrlEncoded
        @POST("/api/creative/grade")
        fun labGrade(@Field("idea_id") iedaId: String, @Field("score") score: Float): Call<BaseResponse>

        @FormUrlEncoded
        @POST("/api/creative/tracker/")
        fun tracker(@Field("idea_id") iedaId: String,
                    @Field("user_id") userId: String,
                    @Field("event") event: String,
                    @Field("extra_info") extraInfo: String): Call<BaseResponse>

        @GET("/api/creative/list")
        fun getOuterLabList(): Call<IdeaResponse>

        @FormUrlEncoded
        @POST("/api/creative/idea/")
        fun sendInnerIdea(@Field("content") content: String): Call<BaseResponse>
    }

}
