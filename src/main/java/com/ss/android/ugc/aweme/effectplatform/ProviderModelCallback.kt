/*
 * Converts a provider effect model from the effect platform for an ExtraListener. It passes the
 * toProviderEffectModel result on success, and a download task from the ExceptionResult on
 * failure.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toProviderEffectModel
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.ProviderEffectModel

class ProviderModelCallback(private val listener: ExtraListener) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // A response that is not a ProviderEffectModel throws ClassCastException here, before the
        // redirect check.
        val realResponse = response as ProviderEffectModel
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93267).isSupported) {
            return
        }
        // Success never hands the raw platform model to the listener.
        listener.onSuccess(toProviderEffectModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as ProviderEffectModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93268).isSupported) {
            return
        }
        // The listener is non-null, so every failure not taken by a redirect reaches it.
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
