/*
 * Converts a channel result from the effect platform for a manager-side EffectListener. It passes
 * the converted EffectChannelResponse on success, and a download task made from the
 * ExceptionResult on failure.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toEffectChannelResponse
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.EffectChannelResponse
import com.ss.ugc.effectplatform.model.ExceptionResult

class EffectChannelRetryCallback(
        private val listener: com.ss.android.ugc.effectmanager.effect.listener.EffectListener<Any>) :
        EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // The response must be the platform's EffectChannelResponse; anything else throws here,
        // before any listener call.
        val realResponse = response as EffectChannelResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93261).isSupported) {
            return
        }
        listener.onSuccess(toEffectChannelResponse(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as EffectChannelResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93262).isSupported) {
            return
        }
        // The listener never sees the original response on failure, only the task derived from the
        // exception.
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
