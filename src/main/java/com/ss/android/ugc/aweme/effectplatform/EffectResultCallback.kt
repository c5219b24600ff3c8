/*
 * Forwards each stage of loading one effect (start, progress, success and failure) to an optional
 * EffectFetchListener, converting each platform Effect to the manager's Effect first. The effect
 * converted in onStart is kept in cachedEffect and reused by onProgress. onProgress reports only
 * to listeners implementing IEffectDownloadProgressListener, and progress arriving before onStart
 * reports a null effect.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toDownloadTask
import com.ss.android.ugc.aweme.effectplatform.EffectModelConverter.toManagerEffect
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult

class EffectResultCallback(
        private val listener: EffectFetchListener?
) : EffectLoadCallback {

    override fun onStart(effect: Effect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this,
                        redirectSwitch, false, 93243).isSupported) {
            return
        }
        cachedEffect = toManagerEffect(effect)
        listener?.onFetched(cachedEffect)
    }

    override fun onSuccess(response: Effect?) {
        val realResponse = response as Effect?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93241).isSupported) {
            return
        }
        // The success path converts the delivered effect afresh rather than reusing cachedEffect.
        listener?.onSuccess(toManagerEffect(realResponse))
    }

    override fun onFailure(response: Effect?, exception: ExceptionResult) {
        val realResponse = response as Effect?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93244).isSupported) {
            return
        }
        val task: EffectTask2 = toDownloadTask(exception) ?: EffectTask2(0)
        // A null response reaches the listener as a null effect next to the task.
        realResponse?.let {
            listener?.onFailure(toManagerEffect(realResponse), task)
        } ?: listener?.onFailure(null, task)
    }

    override fun onProgress(progress: Int, total: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress, total), this,
                        redirectSwitch, false, 93242).isSupported) {
            return
        }
        if (listener is IEffectDownloadProgressListener) {
            listener.onProgress(cachedEffect, progress, total)
        }
    }

    /**
     * Written only in onStart and read only in onProgress; it is not cleared after success or
     * failure.
     */
    private var cachedEffect: com.ss.android.ugc.effectmanager.effect.model.Effect? = null

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }

}
