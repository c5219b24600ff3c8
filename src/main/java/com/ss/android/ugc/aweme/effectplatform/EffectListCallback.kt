/*
 * Converts a panel's EffectListResponse from the effect platform into the manager's model for a
 * PanelListener. A failure's ExceptionResult is turned into a download task for the same listener.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toEffectListResponse
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.EffectListResponse

/**
 * The listener is non-null, so both callbacks reach it unless a redirect takes over.
 */
class EffectListCallback(private val listener: PanelListener) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // Any response type other than EffectListResponse throws ClassCastException here.
        val realResponse = response as EffectListResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93249).isSupported) {
            return
        }
        listener.onSuccess(toEffectListResponse(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as EffectListResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93250).isSupported) {
            return
        }
        // The failure response is ignored apart from the redirect check.
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
