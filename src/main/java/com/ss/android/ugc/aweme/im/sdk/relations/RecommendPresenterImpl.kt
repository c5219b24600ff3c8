/*
 * Loads the friends online now for one RecommendView. start keeps the view and fetches at once.
 * Each fetch shows the loading state and calls the endpoint through a Retrofit client made on
 * first use. On the UI thread it then hands the checked response to the view or shows the error
 * state.
 */
package com.ss.android.ugc.aweme.im.sdk.relations

import bolts.Task
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.im.sdk.relations.core.recommend.model.RecommendResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET

/** Fetches the friends who are online now. */
class RecommendPresenterImpl : RecommendContract.RecommendPresenter {
    interface API {
        @GET("/aweme/v1/im/online/friends/")
        fun getOnlineFriends(): Task<RecommendResponse>
    }

    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }
    private var view: RecommendContract.RecommendView? = null

    override fun start(view: RecommendContract.RecommendView) {
        this.view = view
        fetchRecommendUserList()
    }

    override fun fetchRecommendUserList() {
        view?.showLoadingState()
        api.getOnlineFriends().continueWith({ task ->
            val result = if (task.isFaulted) null else try {
                task.result.checkValid<RecommendResponse>()
            } catch (e: Throwable) {
                null
            }
            if (result == null) view?.showErrorState() else view?.onRecommendResult(result)
        }, Task.UI_THREAD_EXECUTOR)
    }
}
