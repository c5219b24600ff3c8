/*
 * Adapts the effect library's download listener to a DownloadCallback for a single request, adding
 * the elapsed time and the last reported size to each outcome. EffectResultCache uses it when no
 * music is fetched. Progress passes through unchanged, and success or failure goes straight to the
 * delegate. If patchRedirect is set and PatchProxy.proxy reports isSupported, a method's own body
 * is skipped.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.sticker.repository.api.DownloadInfo2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadCallback

/**
 * An [IEffectDownloadProgressListener] that records the time spent and the downloaded size.
 */
class TimedEffectCallback(
    private val key: EffectFetchRequest,
    private val delegate: DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2>
) : IEffectDownloadProgressListener {
    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Construction time, replaced when the library calls onStart, so timings then count from the
     * actual start.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Stays 0 if the download ends before any progress event.
     */
    private var sizeBytes = 0L

    override fun onStart(effect: Effect?) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(effect), this, patchRedirectLocal, false, 186148)
            if (patchPoint.isSupported) return
        }

        startTime = System.currentTimeMillis()
    }

    override fun onProgress(effect: Effect?, progress: Int, size: Long) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint = PatchProxy.proxy(
                arrayOf(effect, Integer.valueOf(progress), java.lang.Long.valueOf(size)),
                this,
                patchRedirectLocal,
                false,
                186150
            )
            if (patchPoint.isSupported) return
        }

        sizeBytes = size
        // Forwarded as is, unlike the merged value EffectDownloadTask sends.
        delegate.onProgress(key, progress)
    }

    override fun onFail(effect: Effect?, task: EffectTask2) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(effect, task), this, patchRedirectLocal, false, 186149)
            if (patchPoint.isSupported) return
        }

        // The task supplies the exception, error code and message; duration is in milliseconds
        // since the start time.
        delegate.onFailure(
            key,
            task.exception, DownloadInfo2(
                task.errorCode,
                task.errorMsg,
                sizeBytes
            ), getTime()
        )
    }

    override fun onSuccess(effect: Effect?) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint = PatchProxy.proxy(arrayOf(effect), this, patchRedirectLocal, false, 186147)
            if (patchPoint.isSupported) return
        }

        // When the library passes a null effect, the request's own effect is reported instead;
        // success info carries no code or message.
        delegate.onSuccessWithInfo(
            key, effect
                ?: key.effect, DownloadInfo2(null, null, sizeBytes), getTime()
        )
    }

    /**
     * Milliseconds since construction or the last onStart.
     */
    private fun getTime() = System.currentTimeMillis() - startTime
}
