/*
 * Presenter for the moment page. It binds a model that fetches one moment's detail as a background
 * task, then hands the data to the view on success or the exception on failure.
 */
package com.ss.android.ugc.aweme.moment.delegate

import com.ss.android.ugc.aweme.base.TaskExecutor
import com.ss.android.ugc.aweme.common.BaseModel
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.moment.api.MomentApi
import com.ss.android.ugc.aweme.moment.model.MomentInfoResponse
import com.ss.android.ugc.aweme.moment.view.MomentDetailView

/** Loads a moment's info (param: the moment id) for the moment page. */
class MomentDetailPresenter : BasePresenter<BaseModel<MomentInfoResponse>, MomentDetailView>() {
    init {
        bindModel(object : BaseModel<MomentInfoResponse>() {
            // Accepts exactly one argument, and it must be a String: the moment id.
            override fun checkParams(vararg params: Any?): Boolean = params.size == 1 && params[0] is String

            override fun sendRequest(vararg params: Any?): Boolean {
                if (!super.sendRequest(*params)) {
                    return false
                }
                val momentId = params[0] as String
                // MomentApi.fetchMomentDetail blocks, so it is handed to TaskExecutor instead of
                // being run here; mHandler is given to receive the outcome.
                TaskExecutor.getInstance().commit(mHandler, { MomentApi.fetchMomentDetail(momentId) }, 0)
                return true
            }
        })
    }

    override fun onSuccess() {
        // A success that carries no data is dropped instead of reaching the view.
        val data = mModel.data ?: return
        // mView is nullable, so nothing is bound while no view is attached.
        mView?.bindMomentDetail(data)
    }

    override fun onFailed(e: Exception) {
        mView?.onLoadError(e)
    }
}
