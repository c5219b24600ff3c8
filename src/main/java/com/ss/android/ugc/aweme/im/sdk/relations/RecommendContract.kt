package com.ss.android.ugc.aweme.im.sdk.relations

import com.ss.android.ugc.aweme.im.sdk.relations.core.recommend.model.RecommendResponse

/** The online-friends list: the view shows what the presenter fetches. */
interface RecommendContract {
    interface RecommendView {
        fun showLoadingState()

        fun onRecommendResult(result: RecommendResponse?)

        fun showErrorState()
    }

    interface RecommendPresenter {
        fun start(view: RecommendView)

        fun fetchRecommendUserList()
    }
}
