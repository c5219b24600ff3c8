/*
 * Holds the Retrofit requests behind the group pages: the group's info and the entry-limit menus,
 * both keyed by conversation id. Each public loader passes its bolts Task to deliver, which calls
 * the ResultCallback on the main thread. A request failure, or a throwable from checkValid or from
 * the callback's own onSuccess, goes to onError.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupInfo
import com.ss.android.ugc.aweme.im.sdk.detail.model.GroupSettingsModel
import com.ss.android.ugc.aweme.services.RetrofitService
import com.ss.android.ugc.callback.ResultCallback
import retrofit2.http.GET
import retrofit2.http.Query

/** The group pages' requests: the group's info and the menus of its entry limits. */
object GroupSettingApi {
    interface API {
        @GET("/aweme/v1/im/group/info/")
        fun getGroupInfo(@Query("conversation_id") conversationId: String?): Task<GroupInfo>

        @GET("/aweme/v1/im/group/entry_limit/setting/")
        fun getEntryLimitSettings(@Query("conversation_id") conversationId: String?): Task<GroupSettingsModel>
    }

    /**
     * The Retrofit service is built on first use, once, against the app's base URL; lazy is
     * synchronized by default.
     */
    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }

    fun loadGroupInfo(conversationId: String?, callback: ResultCallback<GroupInfo>) =
        deliver(api.getGroupInfo(conversationId), callback)

    fun loadEntryLimitSettings(conversationId: String?, callback: ResultCallback<GroupSettingsModel>) =
        deliver(api.getEntryLimitSettings(conversationId), callback)

    /** Hands the answer to the callback on the main thread: onError for a failed request or a refused answer. */
    private fun <T : BaseResponse> deliver(task: Task<T>, callback: ResultCallback<T>) {
        // The continuation runs on the UI-thread executor, so callbacks can touch views directly.
        task.continueWith({
            val error = it.error
            // A failed task reports its error and never reaches onSuccess.
            if (error != null) {
                callback.onError(error)
            } else {
                try {
                    // An exception thrown inside onSuccess is caught below, so the callback can
                    // see both onSuccess and onError for one request.
                    callback.onSuccess(it.result.checkValid<T>())
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }
}
