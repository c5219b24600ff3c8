/*
 * Binds a new IdeaListModel at construction and passes its results to a LabDataView. On success
 * the model's data goes to onLabLoaded, and on failure the exception goes to onLoadError. Both
 * callbacks return early if the view or model is gone.
 */
package com.ss.android.ugc.aweme.lab.presenter

import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.lab.ideas.IdeaListModel
import com.ss.android.ugc.aweme.lab.ui.LabDataView

class IdeaListPresenter: BasePresenter<IdeaListModel, LabDataView>() {

    init {
        bindModel(IdeaListModel())
    }

    override fun showLoading() {
        mView.onLoadFinished()
    }

    override fun onFailed(e: Exception?) {
        if (mView == null || mModel == null) {
            return
        }
        // A null exception is dropped, so the view gets no error callback.
        e ?: return
        mView.onLoadError(e)
    }

    override fun onSuccess() {
        if (mView == null || mModel == null) {
            return
        }
        mView.onLabLoaded(mModel.data)
    }

    override fun sendRequest(vararg params: Any?): Boolean {
        // The params array is handed on as one single argument.
        return super.sendRequest(params)
    }
}
