/*
 * Converts an EffectListResponse from the effect platform into the manager's model for an optional
 * IEffectListResponseListener. Failures are reported to it as download tasks made from the
 * ExceptionResult.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toEffectListResponse
import com.ss.android.ugc.effectmanager.effect.listener.IEffectListResponseListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.net.EffectListResponse

/**
 * When the listener is null, the conversion is skipped as well, because a safe call does not
 * evaluate its argument.
 */
class EffectListResponseCallback(private val listener: IEffectListResponseListener?) :
        EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // Casting first means a wrong response type throws even when the listener is null.
        val realResponse = response as EffectListResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93278).isSupported) {
            return
        }
        listener?.onSuccess(toEffectListResponse(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as EffectListResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93279).isSupported) {
            return
        }
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
