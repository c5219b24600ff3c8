package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toProviderEffectModel
import com.ss.android.ugc.effectmanager.effect.listener.ExtraListener
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult
import com.ss.ugc.effectplatform.model.ProviderEffectModel

class ProviderModelRetryCallback(private val listener: ExtraListener) :
        EffectListener<Any> {

    override fun onSuccess(response: Any) {
        // The response is cast before the redirect check, so a mistyped response throws even when
        // a redirect is installed.
        val realResponse = response as ProviderEffectModel
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93282).isSupported) {
            return
        }
        // Neither callback catches exceptions thrown by the conversion or by the listener.
        listener.onSuccess(toProviderEffectModel(realResponse))
    }

    override fun onFailure(response: Any?, exception: ExceptionResult) {
        val realResponse = response as ProviderEffectModel?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93283).isSupported) {
            return
        }
        // The failure response, possibly null, goes no further than the redirect.
        listener.onFailure(toDownloadTask(exception))
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
