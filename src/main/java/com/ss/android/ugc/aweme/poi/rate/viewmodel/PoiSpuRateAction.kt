/*
 * Holds a rating list's view model and the response it started from, and relays load results to
 * listeners. RateListLoaderCallback implements the view model's callback. On success it posts to
 * the main thread, where it clears mIsLoading, passes the response to handleResponse, then tells
 * each listener in mNotifyListeners. On error it clears the flag and tells listeners on the
 * reporting thread. Nothing happens for listeners while mNotifyListeners is null.
 */
package com.ss.android.ugc.aweme.poi.rate.viewmodel

import android.os.Handler
import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.common.LoadListener
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateAwemeResponse

class PoiSpuRateAction {

    private var mIsLoading = false

    /**
     * Bound to the main looper, so success results reach listeners on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private var mNotifyListeners: ArrayList<LoadListener>? = null

    private fun handleResponse(data: PoiRateAwemeResponse) {
    }

    /** The rating list's view model the detail page pages through, and the page it started from. */
    var viewModel: PoiSpuRateListViewModel? = null
        private set
    var response: PoiRateAwemeResponse? = null
        private set

    constructor()

    constructor(viewModel: PoiSpuRateListViewModel, response: PoiRateAwemeResponse) {
        this.viewModel = viewModel
        this.response = response
    }

    companion object {
        @JvmField
        val factory = Factory
    }

    /** Makes the action of a rating list (a hook for patches). */
    object Factory {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    class RateListLoaderCallback(private val action: PoiSpuRateAction) :
        PoiSpuRateListViewModel.RateListCallback {
        override fun onSuccess(data: PoiRateAwemeResponse) {
            // The loading flag, response handling and listener calls all run later on the main
            // thread, in that order.
            action.mHandler.post(Runnable {
                action.mIsLoading = false
                val act = action
                act.handleResponse(data)
                if (action.mNotifyListeners != null) {
                    for (listener in action.mNotifyListeners!!) {
                        listener?.onSuccess()
                    }
                }
            })
        }

        /**
         * Unlike onSuccess, this runs on whatever thread reports the error, without posting to the
         * handler.
         */
        override fun onError(throwable: Throwable) {
            action.mIsLoading = false
            if (action.mNotifyListeners == null) {
                return
            }
            for (listener in action.mNotifyListeners!!) {
                // A Throwable that is not an Exception reaches listeners as null.
                listener?.onFailed(throwable as? Exception?)
            }
        }

    }
}
