/*
 * Hands a list result straight to a FilterListener as a list of strings, and reports a failure as
 * a download task built from the ExceptionResult.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.effectmanager.effect.listener.FilterListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult

class EffectListModelCallback(private val listener: FilterListener) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as List<*>
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93273).isSupported) {
            return
        }
        // The cast to List<String> is unchecked and does not copy, so the listener receives the
        // same list object, and non-string elements fail only where the listener reads them.
        listener.onSuccess(realResponse as List<String>)
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        // Only the redirect sees the failure response.
        val realResponse = response as List<*>?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93274).isSupported) {
            return
        }
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
