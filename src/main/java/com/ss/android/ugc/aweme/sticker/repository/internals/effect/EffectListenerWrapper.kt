/*
 * Adapts a nullable EffectFetchListener to IEffectDownloadProgressListener. Start, success and
 * failure are passed straight through, and each call does nothing when no listener was given.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class EffectListenerWrapper(private val listener: EffectFetchListener?) : IEffectDownloadProgressListener {

    override fun onSuccess(effect: Effect?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 186197).isSupported) {
            // The effect is handed on unchanged, null included.
            listener?.onSuccess(effect)
        }
    }

    override fun onStart(effect: Effect?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 186198).isSupported) {
            listener?.onStart(effect)
        }
    }

    override fun onFail(effect: Effect?, e: EffectTask2) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect, e), this, changeQuickRedirect, false, 186199).isSupported) {
            listener?.onFail(effect, e)
        }
    }

    override fun onProgress(effect: Effect?, progress: Int, downloadedBytes: Long) {
        // A null listener and a plain EffectFetchListener both give null from the safe cast, so
        // the progress is dropped silently.
        if (!PatchProxy.proxy(arrayOf<Any?>(effect, progress, downloadedBytes), this, changeQuickRedirect, false, 186200).isSupported) {
            // Progress is only forwarded when the wrapped listener can receive it.
            (listener as? IEffectDownloadProgressListener)?.onProgress(effect, progress, downloadedBytes)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
