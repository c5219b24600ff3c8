/*
 * Bridges the effect platform's channel listener to the effect manager's EffectListener. A
 * successful EffectChannelResponse is converted to the manager's response type, and a failure is
 * reduced to a download task built from the ExceptionResult.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toEffectChannelResponse
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.EffectChannelResponse
import com.ss.ugc.effectplatform.model.ExceptionResult

/**
 * The fully qualified parameter type is the manager's EffectListener, while the implemented
 * interface is the platform's same-named one imported above.
 */
class EffectChannelCallback(
        private val listener: com.ss.android.ugc.effectmanager.effect.listener.EffectListener<Any>) :
        EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as EffectChannelResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93259).isSupported) {
            return
        }
        listener.onSuccess(toEffectChannelResponse(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        // A null or partial response on failure reaches only the redirect check.
        val realResponse = response as EffectChannelResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93260).isSupported) {
            return
        }
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
