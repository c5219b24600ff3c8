/*
 * Turns a platform list of effects into an ArrayList of manager effects for an optional
 * IFetchEffectListListener. A failure is passed on as a download task through onFail.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toManagerEffect
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.Effect

class EffectListFetchCallback(private val platform: KNEffectPlatform,
                               private val refresh: Boolean,
                               private val params: HashMap<*, *>,
                               private val listener: IFetchEffectListListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // Unchecked cast: only the outer type is checked at runtime, so a list holding something
        // other than Effect fails later, inside the loop.
        val realResponse = response as List<Effect>
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93253).isSupported) {
            return
        }
        val effectList = ArrayList<com.ss.android.ugc.effectmanager.effect.model.Effect>()
        realResponse.forEach {
            // An element that converts to null becomes a default manager Effect, so the output
            // keeps the input's size and order. For example, three inputs where the second fails
            // to convert give three outputs with a blank Effect in the middle.
            effectList.add(toManagerEffect(it) ?: com.ss.android.ugc.effectmanager.effect.model.Effect())
        }
        listener?.onSuccess(effectList)
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as List<Effect>?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93254).isSupported) {
            return
        }
        val task = toDownloadTask(exception)
        // A null listener drops the failure silently.
        listener?.onFail(task)
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }

}
