/*
 * Relays the load lifecycle of a single effect to an optional EffectFetchListener, converting
 * platform Effects to manager Effects at each step. onStart converts and stores the effect before
 * announcing it, and onProgress reuses that stored copy, so progress events that arrive before
 * onStart pass null. Progress goes out only when the listener also implements
 * IEffectDownloadProgressListener, and a null listener turns every callback into a no-op.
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

class EffectFetchCallback(private val listener: EffectFetchListener?) :
        EffectLoadCallback {

    override fun onStart(effect: Effect?) {
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this,
                        redirectSwitch, false, 93247).isSupported) {
            return
        }
        // Kept for onProgress, which has no effect argument of its own.
        cachedEffect = toManagerEffect(effect)
        listener?.onFetched(cachedEffect)
    }

    override fun onSuccess(response: Effect?) {
        val realResponse = response as Effect?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse), this,
                        redirectSwitch, false, 93245).isSupported) {
            return
        }
        listener?.onSuccess(toManagerEffect(realResponse))
    }

    override fun onFailure(response: Effect?, exception: ExceptionResult) {
        val realResponse = response as Effect?
        if (PatchProxy.proxy(arrayOf<Any?>(realResponse, exception), this,
                        redirectSwitch, false, 93248).isSupported) {
            return
        }
        // When the conversion gives null, an EffectTask2 constructed with 0 is passed instead, so
        // the listener always receives a non-null task.
        val task: EffectTask2 = toDownloadTask(exception) ?: EffectTask2(0)
        // With a response, the listener gets its converted effect; with none, it gets null
        // alongside the task.
        realResponse?.let {
            listener?.onFailure(toManagerEffect(realResponse), task)
        } ?: listener?.onFailure(null, task)
    }

    override fun onProgress(progress: Int, total: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress, total), this,
                        redirectSwitch, false, 93246).isSupported) {
            return
        }
        if (listener is IEffectDownloadProgressListener) {
            listener.onProgress(cachedEffect, progress, total)
        }
    }

    private var cachedEffect: com.ss.android.ugc.effectmanager.effect.model.Effect? = null

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }

}
