/*
 * Passes panel effect lists from the platform to a PanelListener that may be null. An
 * EffectListResponse is converted to the manager model, and a failure's ExceptionResult to a
 * download task, each passed on only if a listener is present.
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

class NullableEffectListCallback(private val listener: PanelListener?) : EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // The cast runs even without a listener, so a wrong response type still throws.
        val realResponse = response as EffectListResponse
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93251).isSupported) {
            return
        }
        // With a null listener, the safe call skips toEffectListResponse entirely.
        listener?.onSuccess(toEffectListResponse(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as EffectListResponse?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93252).isSupported) {
            return
        }
        listener?.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
