/*
 * Routes the outcome of an anchor-videos load into the view model: a response is handled and
 * reported as success, anything else as failure, and the loading flag is cleared in both cases.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import com.ss.android.ugc.aweme.common.LoadListener

class AnchorVideosResultCallback(private val viewModel: AnchorVideosViewModel) :
    Function1<Any, Unit> {

    override fun invoke(t: Any) {
        if (
            t is AnchorVideosResponse
        ) {
            viewModel.mIsLoading = false
            viewModel.handleResponse(t)
            viewModel.mNotifyListeners?.let {
                for (listener in it) listener?.onSuccess()
            }
        } else {
            viewModel.mIsLoading = false
            viewModel.mNotifyListeners?.let {
                // A failure value that is not an Exception reaches listeners as null.
                for (listener in it) listener?.onFailed(t as? Exception)
            }
        }
    }
}
