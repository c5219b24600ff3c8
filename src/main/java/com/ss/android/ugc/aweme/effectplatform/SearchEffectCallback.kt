/*
 * Converts an effect search result from the platform into the manager's SearchEffectResponse for
 * an optional SearchListener. It carries over the bind effects, collection and effects lists, plus
 * the cursor and the has-more flag. The conversion is offered to EffectModelConverter's redirect
 * first, and failures become download tasks.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.effectmanager.effect.listener.SearchListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.SearchEffectResponse

class SearchEffectCallback(private val listener: SearchListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        val realResponse = response as SearchEffectResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93281).isSupported) {
            return
        }
        // No listener means no conversion and no converter redirect call.
        if (listener != null) {
            val converter = EffectModelConverter
            // Conversion to the effect manager model, patchable on the converter
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(realResponse), converter,
                    EffectModelConverter.redirectSwitch, false, 93347)
            val converted = if (result.isSupported) {
                // The redirect's result may be null and is passed to the listener unchanged.
                result.result as com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse?
            } else {
                val model = com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse()
                model.setBindEffects(converter.toManagerEffects(realResponse.bind_effects))
                model.setCollection(converter.toManagerEffects(realResponse.collection))
                // The cursor and isHasMore are copied as they are; only the three effect lists
                // need converting.
                model.setCursor(realResponse.cursor)
                model.setEffects(converter.toManagerEffects(realResponse.effects))
                model.setHasMore(realResponse.isHasMore)
                model
            }
            listener.onSuccess(converted)
        }
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as SearchEffectResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93280).isSupported) {
            return
        }
        // A failure never touches the converter; only the exception becomes a download task.
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }

}
