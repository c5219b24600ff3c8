package com.ss.android.ugc.aweme.im.sdk.videofileplay

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.im.sdk.videofileplay.model.VideoFileResult
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/** Finds where a chat video's file is, by its storage key. */
object VideoFileManager {
    interface API {
        @GET("/aweme/v1/im/video/file/")
        fun queryVideoFile(@Query("tos_key") tosKey: String): Task<VideoFileResult>
    }

    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }

    /** The answer, refused ones as a fault. */
    @JvmStatic
    fun queryVideoFile(tosKey: String): Task<VideoFileResult> =
        api.queryVideoFile(tosKey).onSuccess { it.result.checkValid<VideoFileResult>() }
}
