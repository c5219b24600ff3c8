/*
 * Converts the platform's hot-effect response into the manager's FetchHotEffectResponse for an
 * optional HotEffectListener, copying collection, effects, URL prefix and recId. The conversion is
 * offered to EffectModelConverter's redirect first and is built inline only when that redirect
 * does not handle it. Failures go out as download tasks.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.effectmanager.effect.listener.HotEffectListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.FetchHotEffectResponse

class HotEffectCallback(private val listener: HotEffectListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as FetchHotEffectResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93258).isSupported) {
            return
        }
        // With no listener nothing is converted, not even through the converter's redirect.
        if (listener != null) {
            val converter = EffectModelConverter
            // Conversion to the effect manager model, patchable on the converter
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(realResponse), converter,
                    EffectModelConverter.redirectSwitch, false, 93367)
            val converted = if (result.isSupported) {
                // A handled redirect may return null, which then reaches the listener as it is.
                result.result as com.ss.android.ugc.effectmanager.effect.model.FetchHotEffectResponse?
            } else {
                val model = com.ss.android.ugc.effectmanager.effect.model.FetchHotEffectResponse()
                // Both effect lists go through toManagerEffects; the URL prefix and recId are
                // copied unchanged.
                model.setCollection(converter.toManagerEffects(realResponse.collection))
                model.setEffects(converter.toManagerEffects(realResponse.effects))
                model.setUrl_prefix(realResponse.urlPrefix)
                model.setRecId(realResponse.recId)
                model
            }
            listener.onSuccess(converted)
        }
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as FetchHotEffectResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93257).isSupported) {
            return
        }
        // A null listener makes the failure a no-op once the redirect check has run.
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
