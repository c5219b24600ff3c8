/*
 * Tracks one sticker download that needs both an effect package and its music, and gives a
 * DownloadCallback a single combined outcome. One object listens to both sources: the music
 * fetcher calls onProgress(Int), onSuccess(music, path) and onFailed, and the effect library calls
 * onStart, onProgress(effect, …), onFail and onSuccess(effect). Each side records its own
 * percentage or done flag. reportProgress merges the two percentages, and checkCompletion reports
 * success once both flags are set. A music failure still counts as done, so an effect failure is
 * the only thing that reaches the delegate's onFailure.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.StickerEventReporter
import com.ss.android.ugc.aweme.sticker.IStickerMusic
import com.ss.android.ugc.aweme.sticker.listener.MusicDownloadListener
import com.ss.android.ugc.aweme.sticker.utils.MusicIdMapper
import com.ss.android.ugc.aweme.sticker.repository.api.DownloadInfo2
import com.ss.android.ugc.aweme.sticker.repository.api.EffectFetchRequest
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DownloadCallback
import java.util.concurrent.atomic.AtomicBoolean

class EffectDownloadTask(
    private val key: EffectFetchRequest,
    private val delegate: DownloadCallback<EffectFetchRequest, Effect, DownloadInfo2>
) : MusicDownloadListener, IEffectDownloadProgressListener {
    companion object {
        private var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Written by one callback and read by another, possibly on a different thread; volatile makes
     * each write visible to later reads.
     */
    @Volatile
    private var effectDone = false

    /**
     * Set on music success and on music failure alike, so a failed music fetch never holds back
     * completion.
     */
    @Volatile
    private var musicDone = false

    /**
     * If both callbacks reach checkCompletion after both flags are set, compareAndSet lets only
     * the first one report success.
     */
    private val completed = AtomicBoolean(false)

    /**
     * Latest percentage from the effect library, merged with musicProgress in reportProgress.
     */
    @Volatile
    private var effectProgress = 0

    @Volatile
    private var musicProgress = 0

    /**
     * Construction time, replaced in onStart; getTime measures elapsed milliseconds from here.
     */
    private var startTime = System.currentTimeMillis()
    /**
     * Last size the effect library reported. The music's size is not included, and the value stays
     * 0 if no effect progress arrived.
     */
    private var sizeBytes = 0L

    override fun onProgress(progress: Int) {
        // When patchRedirect is set and PatchProxy.proxy reports isSupported, the call is taken
        // over and this body is skipped; every method here opens with the same check.
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(Integer.valueOf(progress)), this, patchRedirectLocal, false, 186155)
            if (patchPoint.isSupported) return
        }

        // Music percentage, reached through OnProgressReference.
        musicProgress = progress
        reportProgress()
    }

    override fun onSuccess(avMusic: IStickerMusic, path: String?) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(avMusic, path), this, patchRedirectLocal, false, 186154)
            if (patchPoint.isSupported) return
        }

        // Marked done before anything else, so checkCompletion below sees it.
        musicDone = true
        StickerEventReporter.INSTANCE.reportSuccess(key.effect.effectId, avMusic, path)
        // With a null path, no id-to-path mapping is recorded, but the music still counts as done.
        path?.let {
            MusicIdMapper.put(avMusic.musicId, it)
        }
        checkCompletion()
    }

    override fun onFailed() {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186157)
            if (patchPoint.isSupported) return
        }

        // After a music failure, the effect alone decides the outcome.
        musicDone = true
        StickerEventReporter.INSTANCE.reportFailed(key.effect.effectId)
        checkCompletion()
    }

    private fun checkCompletion() {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186153)
            if (patchPoint.isSupported) return
        }

        // The reported result is always key.effect, with no error code or message and only the
        // effect's size.
        if (effectDone && musicDone && completed.compareAndSet(false, true)) {
            delegate.onSuccessWithInfo(
                key, key.effect,
                DownloadInfo2(null, null, sizeBytes), getTime()
            )
        }
    }

    private fun reportProgress() {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(emptyArray(), this, patchRedirectLocal, false, 186156)
            if (patchPoint.isSupported) return
        }

        // Effect and music each count for half; a finished part counts as 100.
        val progress = when {
            // Reached only when a progress event arrives after both flags are set; neither success
            // callback calls reportProgress.
            effectDone && musicDone -> 100
            // E.g. effect done and music at 41 gives (41 + 100) / 2 = 70, because integer division
            // drops the half.
            effectDone -> (musicProgress + 100) / 2
            musicDone -> (effectProgress + 100) / 2
            else -> (effectProgress + musicProgress) / 2
        }
        delegate.onProgress(key, progress)
    }

    override fun onStart(effect: Effect?) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(effect), this, patchRedirectLocal, false, 186152)
            if (patchPoint.isSupported) return
        }

        // Restarts the clock, so the reported duration leaves out any wait before the library
        // started.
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
                186159
            )
            if (patchPoint.isSupported) return
        }

        // Keeps the latest size for the outcome info, then sends the merged value rather than this
        // raw percentage.
        sizeBytes = size
        effectProgress= progress
        reportProgress()
    }

    override fun onFail(effect: Effect?, task: EffectTask2) {
        val patchRedirectLocal = patchRedirect
        if (patchRedirectLocal != null) {
            val patchPoint =
                PatchProxy.proxy(arrayOf(effect, task), this, patchRedirectLocal, false, 186158)
            if (patchPoint.isSupported) return
        }

        // Failure goes straight to the delegate with the task's exception, code and message.
        // effectDone stays false, so a later music result cannot report success.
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
            val patchPoint =
                PatchProxy.proxy(arrayOf(effect), this, patchRedirectLocal, false, 186151)
            if (patchPoint.isSupported) return
        }

        // If the music is still running, success waits for its onSuccess or onFailed.
        effectDone = true
        checkCompletion()
    }

    private fun getTime() = System.currentTimeMillis() - startTime
}
