/*
 * Binds an IdeaSendModel and reports to a TopicView: the start of a load, any errors, and on
 * success the model's forceRefresh flag. Callbacks are skipped once the view or model is gone.
 */
package com.ss.android.ugc.aweme.lab.presenter

import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.lab.ideas.IdeaSendModel
import com.ss.android.ugc.aweme.lab.ui.TopicView

class TopicListPresenter : BasePresenter<IdeaSendModel, TopicView>() {
    init {
        bindModel(IdeaSendModel())
    }

    override fun showLoading() {
        mView.onLoadStart()
    }

    override fun onFailed(e: Exception?) {
        if (mView == null || mModel == null) {
            return
        }
        e ?: return
        mView.onLoadError(e)
    }

    override fun onSuccess() {
        if (mView == null || mModel == null) {
            return
        }
        mView.onTopicsLoaded(mModel.forceRefresh)
    }

}
