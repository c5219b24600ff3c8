/*
 * Receives the result of the ratePoi request that SubmitClickListener sends. Its subscription
 * joins the dialog's disposables, so dismiss cancels it. onNext copies the returned rate id and
 * prompt into the dialog for the later draft lookup and recording, while onComplete and onError
 * change nothing.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RatePoiObserver(private val dialog: PoiRateDialog) : Observer<PoiRateResponse> {

    companion object {

        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {
        if (PatchProxy.proxy(arrayOf<Any>(d), this, patchRedirect, false, 151764).isSupported) {
            return
        }
        dialog.disposables.add(d)
    }

    override fun onNext(it: PoiRateResponse) {
        if (PatchProxy.proxy(arrayOf<Any>(it), this, patchRedirect, false, 151763).isSupported) {
            return
        }
        // Each field is copied only when it is present, so a missing one keeps the value that
        // fetchRate stored.
        it.rateStruct?.run {
            dialog.rateId = this.rateId
        }
        it.ratePrompt?.let {
            dialog.ratePrompt = it
        }
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 151762).isSupported) {
            return
        }
    }

}
