/*
 * Turns the current mode into sync flags, sends the request through the repository and publishes
 * the outcome as a message and success pair for the UI to observe. Set mode before calling
 * syncToDuoshan, because the flags are chosen from it when the request is built.
 */
package com.ss.android.ugc.aweme.familiar.publishsync.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.familiar.publishsync.api.SyncRequest
import com.ss.android.ugc.aweme.familiar.publishsync.api.SyncToDuoshanRepository
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SyncToDuoshanViewModel : ViewModel() {
    companion object

    val statusLiveData = MutableLiveData<Pair<String, Boolean>>()

    /**
     * Read only when a sync starts, so changing it later has no effect on a request already sent.
     */
    var mode: Int = 0

    fun syncToDuoshan(text: String?, index: Int) {
        val request = SyncRequest().apply {
            this.text = text
        }
        // Mode 0 is public, 1 is duet, 2 is both and 3 is neither. Any other value leaves both
        // flags at their false defaults, the same as 3.
        when (mode) {
            0 -> {
                request.sharePublicly = true
            }
            1 -> {
                request.allowDuet = true
            }
            2 -> {
                request.allowDuet = true
                request.sharePublicly = true
            }
            3 -> {
                request.allowDuet = false
                request.sharePublicly = false
            }
        }
        // Results must come back on the main thread, because LiveData.value may only be set there.
        SyncToDuoshanRepository.sync(request).observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : Consumer<BaseResponse> {
                    override fun accept(response: BaseResponse?) {
                        // A null response leaves the status unchanged.
                        response?.let {
                            // Success means status_code is 0. For example, code 0 with message m
                            // gives (m, true).
                            statusLiveData.value = Pair(it.status_msg, it.status_code == 0)
                        }
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // Any error gives a fixed failure message with false, then the error is
                        // reported.
                        statusLiveData.value = Pair("同步失败", false)
                        ExceptionReporter.report(t)
                    }
                }
        )
    }
}
