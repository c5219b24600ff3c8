/*
 * Merges two conditions, the effect download finishing and a preparation step being marked done,
 * into one stream of callbacks on the wrapped progressListener. Download callbacks (onProgress,
 * onSuccess) and onExtractProgress write volatile fields and then call dispatchProgress, which
 * turns both halves into a single percentage. The no-argument onStart and onMusicSelected set
 * prepared. Success is forwarded only after both prepared and downloadFinished are true, and at
 * most once. Every listener call passes through runOnMainThread.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals.effect

import android.os.Looper
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.shortvideo.ui.StickerEventReporter
import com.ss.android.ugc.aweme.sticker.AvMusic
import com.ss.android.ugc.aweme.sticker.listener.MusicDownloadListener
import com.ss.android.ugc.aweme.sticker.util.MusicIdMapper
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

class EffectDownloadTracker(
    @JvmField val effect: Effect,
    @JvmField val progressListener: IEffectDownloadProgressListener
) : MusicDownloadListener, IEffectDownloadProgressListener {
    /**
     * Set by the no-argument onStart or by onMusicSelected, and never cleared.
     */
    @Volatile
    private var prepared = false
    @Volatile
    private var downloadProgress = 0
    @Volatile
    private var downloadFinished = false
    @Volatile
    private var extractProgress = 0
    /**
     * Last byte count reported by onProgress, sent along with each merged progress event.
     */
    @JvmField
    var downloadedBytes: Long = 0
    /**
     * compareAndSet lets only the first caller that sees both flags set through, even if two
     * threads race here.
     */
    private val successNotified = AtomicBoolean(false)

    override fun onFail(effect: Effect?, e: EffectTask2) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect, e), this, changeQuickRedirect, false, 186220).isSupported) {
            runOnMainThread { progressListener.onFail(effect, e) }
        }
    }

    private fun notifyCompletion() {
        // Whichever of onSuccess, onStart() or onMusicSelected runs last with the other flag
        // already set triggers success; any later call finds successNotified already true.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 186214).isSupported && downloadFinished && prepared && successNotified.compareAndSet(false, true)) {
            runOnMainThread { progressListener.onSuccess(effect) }
        }
    }

    override fun onStart() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 186219).isSupported) {
            prepared = true
            StickerEventReporter.report(effect.effectId)
            notifyCompletion()
        }
    }

    override fun onSuccess(effect: Effect?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 186212).isSupported) {
            downloadFinished = true
            notifyCompletion()
        }
    }

    // Combines effect download and music progress into a single value.
    private fun dispatchProgress() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 186218).isSupported) {
            val progress: Int
            // Example with extract 40 and download 60: neither done gives 50; download finished
            // but not prepared gives (40+100)/2 = 70; prepared but download unfinished gives
            // (60+100)/2 = 80.
            if (!downloadFinished && !prepared) {
                progress = (extractProgress + downloadProgress) / 2
            } else if (!prepared) {
                progress = (extractProgress + 100) / 2
            } else if (!downloadFinished) {
                progress = (downloadProgress + 100) / 2
            } else {
                progress = 100
            }
            runOnMainThread { progressListener.onProgress(effect, progress, downloadedBytes) }
        }
    }

    override fun onExtractProgress(progress: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 186217).isSupported) {
            extractProgress = progress
            dispatchProgress()
        }
    }

    override fun onStart(effect: Effect?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect), this, changeQuickRedirect, false, 186213).isSupported) {
            runOnMainThread { progressListener.onStart(effect) }
        }
    }

    // Listener callbacks are always delivered on the UI thread.
    private fun runOnMainThread(block: () -> Unit) {
        if (!PatchProxy.proxy(arrayOf<Any?>(block), this, changeQuickRedirect, false, 186215).isSupported) {
            // On the main thread the block runs at once, inside the caller. From other threads it
            // is queued on the bolts UI executor and runs later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                block.invoke()
            } else {
                Task.call(Callable(block), Task.UI_THREAD_EXECUTOR)
            }
        }
    }

    override fun onProgress(effect: Effect?, progress: Int, downloadedBytes: Long) {
        if (!PatchProxy.proxy(arrayOf<Any?>(effect, progress, downloadedBytes), this, changeQuickRedirect, false, 186221).isSupported) {
            // Stored before dispatching so that this event carries the new byte count.
            this.downloadedBytes = downloadedBytes
            downloadProgress = progress
            dispatchProgress()
        }
    }

    /**
     * A null path still marks preparation done but adds no music-id mapping.
     */
    override fun onMusicSelected(avMusic: AvMusic, path: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(avMusic, path), this, changeQuickRedirect, false, 186216).isSupported) {
            prepared = true
            StickerEventReporter.report(effect.effectId, avMusic, path)
            if (path != null) {
                MusicIdMapper.put(avMusic.musicId, path)
            }
            notifyCompletion()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
