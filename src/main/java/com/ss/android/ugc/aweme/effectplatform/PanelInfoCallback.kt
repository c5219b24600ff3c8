/*
 * Adapts panel information from the effect platform for an optional CacheListener. A
 * PanelInfoModel is converted with toPanelInfoModel on success, and the ExceptionResult becomes a
 * download task on failure.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toPanelInfoModel
import com.ss.android.ugc.effectmanager.effect.listener.CacheListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.PanelInfoModel

class PanelInfoCallback(private val listener: CacheListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // Only a PanelInfoModel is accepted; other types throw ClassCastException before the
        // redirect check.
        val realResponse = response as PanelInfoModel
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93263).isSupported) {
            return
        }
        // If the listener is null, the conversion is not run.
        listener?.onSuccess(toPanelInfoModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        // The failure response may be null; it is cast only so the redirect can receive it.
        val realResponse = response as PanelInfoModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93264).isSupported) {
            return
        }
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
