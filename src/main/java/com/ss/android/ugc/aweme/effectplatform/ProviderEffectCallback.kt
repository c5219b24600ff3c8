/*
 * Bridges a provider-effect download from the effect platform to a manager DownloadListener.
 * Success, failure and progress each convert the platform ProviderEffect with toProviderEffect
 * first. Failure also carries a download task built from the ExceptionResult, and progress reaches
 * the listener only when it is a ProgressDownloadListener.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toProviderEffect
import com.ss.android.ugc.effectmanager.effect.listener.DownloadListener
import com.ss.android.ugc.effectmanager.effect.listener.ProgressDownloadListener
import com.ss.ugc.effectplatform.callback.ProgressListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.ProviderEffect

class ProviderEffectCallback(
        private val listener: DownloadListener
) : ProgressListener {

    override fun onSuccess(response: Any) {
        val realResponse = response as ProviderEffect
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93232).isSupported) {
            return
        }
        listener.onSuccess(toProviderEffect(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        // The response may be null on failure and is handed to toProviderEffect as it is,
        // alongside the converted exception.
        val realResponse = response as ProviderEffect?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93233).isSupported) {
            return
        }
        listener.onFailure(
                toProviderEffect(realResponse),
                toDownloadTask(exception)
        )
    }

    /**
     * Here the effect arrives with each progress event, so nothing is cached between calls.
     */
    override fun onProgress(effect: ProviderEffect?, progress: Int, total: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect, progress, total), this,
                        redirectSwitch, false, 93234).isSupported) {
            return
        }
        // Other DownloadListener types get no progress; the smart cast lets onProgress be called
        // directly.
        if (listener is ProgressDownloadListener) {
            listener.onProgress(
                    toProviderEffect(effect),
                    progress,
                    total
            )
        }
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
