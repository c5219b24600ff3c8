/*
 * Wraps a music download as a one-shot Rx source: each subscription starts the download through
 * the given MusicDownloader and emits one EffectResult before completing. Progress goes to the
 * shared subject as EffectProgress events. The final outcome, either a file path with wave data or
 * a DownloadError, goes to the emitter. A null model, or a download that does not start, ends the
 * stream at once with stage -103.
 */
package com.ss.android.ugc.aweme.music.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.music.MusicDownloader
import com.ss.android.ugc.aweme.music.service.MusicDownloadCallback
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean
import com.ss.android.ugc.download.DownloadError
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.Subject

/**
 * forceDownload is passed straight to startDownload, and the nullable model is checked anew on
 * each subscription.
 */
class MusicDownloadSource<T> (
    private val model: MusicModel?,
    private val downloader: MusicDownloader,
    private val subject: Subject<Any>,
    private val forceDownload: Boolean
    ) : ObservableOnSubscribe<EffectResult> {

    override fun subscribe(emitter: ObservableEmitter<EffectResult>) {
        if (PatchProxy.isSupport(arrayOf(emitter), this, changeQuickRedirect, false, 142188)) {
            PatchProxy.accessDispatch(arrayOf(emitter), this, changeQuickRedirect, false, 142188)
            return
        }
        // A null model completes with stage -103 and no failure object, unlike the other failure
        // paths, which carry a DownloadError.
        model ?: run {
            emitter.onNext(EffectResult(stage = -103))
            emitter.onComplete()
            return
        }
        // The boolean result decides the refusal path below. When it is true, the stream is ended
        // only by onError or onSuccess.
        if (!downloader.startDownload(model, object : MusicDownloadCallback {
                    // Start is ignored; only the progress, error, success and onFailed callbacks
                    // produce events.
                    override fun onStart() {
                    }

                    override fun onProgress(progress: Int) {
                        if (!PatchProxy.isSupport(arrayOf(progress), this, changeQuickRedirect, false, 142185)) {
                            // Music progress uses state -100, which differs from the -101 state
                            // that EffectFetchSource sends.
                            subject.onNext(EffectProgress(state = -100,
                                    progress = progress))
                        } else {
                            PatchProxy.accessDispatch(arrayOf(progress), this, changeQuickRedirect, false, 142185)
                        }
                    }

                    override fun onError(error: DownloadError) {
                        if (!PatchProxy.isSupport(arrayOf(error), this, changeQuickRedirect, false, 142186)) {
                            // Errors complete the stream with the DownloadError attached rather
                            // than calling onError on the emitter.
                            emitter.onNext(EffectResult(stage = -103, failure = error))
                            emitter.onComplete()
                        } else {
                            PatchProxy.accessDispatch(arrayOf(error), this, changeQuickRedirect, false, 142186)
                        }
                    }

                    override fun onSuccess(filePath: String, wave: MusicWaveBean?) {
                        if (!PatchProxy.isSupport(arrayOf(filePath, wave), this, changeQuickRedirect, false, 142187)) {
                            // Success carries the downloaded file path and the possibly null wave
                            // data at stage 100.
                            emitter.onNext(EffectResult(path = filePath,
                                    wave = wave,
                                    stage = 100))
                            emitter.onComplete()
                        } else {
                            PatchProxy.accessDispatch(arrayOf(filePath, wave), this, changeQuickRedirect, false, 142187)
                        }
                    }

                    override fun onFailed() {
                        if (!PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 142184)) {
                            // Only publishes a progress event with progress -102 to the subject;
                            // the emitter is neither fed nor completed here.
                            subject.onNext(EffectProgress(state = -100, progress = -102))
                        } else {
                            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 142184)
                        }
                    }
                }, true, true, forceDownload)) {
            // Reached only when startDownload returns false. A DownloadError with code -1 is built
            // so subscribers get the same failure shape as from onError.
            emitter.onNext(EffectResult(stage = -103, failure = DownloadError(-1, "don`t start download music")))
            emitter.onComplete()
            return
        }
    }

    /**
     * Shared through the companion, so one assignment redirects the PatchProxy checks for all
     * instances.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
