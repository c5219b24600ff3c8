/*
 * Passes the result of a story delete request to a listener that can be replaced or cleared.
 * DeleteObserver reads presenter.listener each time a result arrives, so a null listener drops
 * late results.
 */
package com.ss.android.ugc.aweme.story.feed.delete

import com.ss.android.ugc.aweme.base.api.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DeleteStoryPresenter(var listener: DeleteListener?) {

    interface DeleteListener {
        fun onDeleteSuccess(baseResponse: BaseResponse)
        fun onDeleteFail(throwable: Throwable)
    }

    class DeleteObserver constructor(private val presenter: DeleteStoryPresenter) : Observer<BaseResponse> {
        override fun onComplete() {
        }

        /**
         * The Disposable is not kept, so nothing here can dispose of the subscription.
         */
        override fun onSubscribe(disposable: Disposable) {
        }

        override fun onNext(baseResponse: BaseResponse) {
            presenter.listener?.onDeleteSuccess(baseResponse)
        }

        override fun onError(throwable: Throwable) {
            presenter.listener?.onDeleteFail(throwable)
        }

    }
}
