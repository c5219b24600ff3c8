/*
 * Keeps one shared VideoPlaybackManager whose engine listener turns TTVideoEngine callbacks into
 * play monitoring reports and listener calls. Reporting work is queued on the executor, and
 * listener callbacks reach the main thread through runOnMainThread. Reports read the shared fields
 * playInfo, engine, startTime and playSource, so callers set these before the engine fires
 * callbacks. Only the error, render-start and completion callbacks act; the others are empty.
 */
package com.ss.android.ugc.videoplayer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bolts.Task
import com.ss.android.ugc.aweme.music.ui.monitor.MusicPlayLogger
import com.ss.android.ugc.aweme.music.ui.monitor.MusicPlayMonitor
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider
import com.ss.android.ugc.aweme.threadpool.ThreadPoolOptions
import com.ss.android.ugc.aweme.threadpool.ThreadPoolType
import com.ss.android.ugc.videoplayer.listener.PlayCompletionListener
import com.ss.android.ugc.videoplayer.listener.PlayEventListener
import com.ss.android.ugc.videoplayer.listener.PlayProgressCallback
import com.ss.android.ugc.videoplayer.model.MusicPlayRequest
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineListener
import com.ss.ttvideoengine.utils.Error
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

class VideoPlaybackManager {

    /**
     * JVM class initialization creates the instance once, on first access through the companion.
     */
    private object InstanceHolder {
        val instance: VideoPlaybackManager = VideoPlaybackManager()
    }

    var eventListener: PlayEventListener? = null
    var completionListener: PlayCompletionListener? = null
    var renderListener: PlayProgressCallback? = null

    /**
     * Built with the SERIAL pool type; the onError and onRenderStart report tasks are queued here.
     */
    var executor: ExecutorService = ExecutorProvider.createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.SERIAL).build()) as ExecutorService
    var playInfo: MusicPlayRequest? = null
    var engine: TTVideoEngine? = null
    /**
     * Baseline from SystemClock.elapsedRealtime in milliseconds: start 10000 and error at 12500
     * reports 2500. If left at 0, the reported time is the time since boot.
     */
    var startTime: Long = 0L
    /**
     * Passed unchanged to the failure and success monitor reports.
     */
    var playSource: String? = ""

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    internal val engineListener: VideoEngineListener = object : VideoEngineListener {
        override fun onPrepare(v: TTVideoEngine?) {
        }

        override fun onStreamChanged(v: TTVideoEngine?, type: Int) {
        }

        override fun onError(error: Error?) {
            // Report the failure on the serial executor, then notify the listener on the main thread
            Task.call(Callable {
                // This runs on the executor thread, so the elapsed time includes any wait in the
                // queue.
                val reportElapse = SystemClock.elapsedRealtime() - startTime
                // A local copy keeps the null check and the later reads on the same object, even
                // if playInfo is reassigned meanwhile.
                val localPlayInfo = playInfo
                // With no play info or no error, nothing is reported, but the listener is still
                // notified below.
                if (localPlayInfo != null && error != null) {
                    MusicPlayMonitor.monitorPlayFailure(
                            error.code,
                            reportElapse,
                            localPlayInfo.uri.toString(),
                            engine?.currentPlayPath,
                            error.description,
                            playSource)
                    MusicPlayLogger.instance.logPlayFailure(
                            localPlayInfo.id,
                            localPlayInfo.uri.toString(),
                            engine?.currentPlayPath,
                            error.description)
                }
                // Queued only after reporting finishes, so the listener hears of the error after
                // the report is made.
                runOnMainThread(ErrorNotifier(this@VideoPlaybackManager))
            }, executor)
        }

        override fun onPrepared(v: TTVideoEngine?) {
        }

        override fun onRenderStart(v: TTVideoEngine?) {
            // The success report is queued, while the progress callback below goes out without
            // waiting for it.
            Task.call(Callable { reportStats() }, executor)
            runOnMainThread(Runnable {
                // With a null engine there is no duration to pass, so the progress callback is
                // skipped.
                if (v != null) {
                    renderListener?.onProgress(4, v.duration)
                }
            })
        }

        override fun onLoadStateChanged(v: TTVideoEngine?, loadState: Int) {
        }

        override fun onPlaybackStateChanged(v: TTVideoEngine?, playbackState: Int) {
        }

        override fun onVideoSizeChanged(v: TTVideoEngine?, width: Int, height: Int) {
        }

        override fun onBufferingUpdate(v: TTVideoEngine?, percent: Int) {
        }

        override fun onCompletion(v: TTVideoEngine?) {
            runOnMainThread(Runnable { completionListener?.onCompletion() })
        }

        override fun onVideoStatusException(status: Int) {

        }
    }

    /**
     * True only when called on the main looper's own thread.
     */
    private fun isMainThread() = Thread.currentThread() == Looper.getMainLooper().thread

    /**
     * Does nothing when playInfo is null, and runs on the caller's thread.
     */
    fun reportStats() {
        val reportElapse = SystemClock.elapsedRealtime() - startTime
        this.playInfo?.let {
            MusicPlayMonitor.monitorPlaySuccess(
                    reportElapse,
                    it.uri.toString(),
                    engine?.currentPlayPath, playSource)
            MusicPlayLogger.instance.logPlaySuccess(
                    it.id,
                    it.uri.toString(),
                    engine?.currentPlayPath,
                    reportElapse)
        }
    }

    fun runOnMainThread(r: Runnable) {
        // On the main thread the runnable runs at once, before this returns. Otherwise it is
        // posted and runs later.
        if (isMainThread()) r.run() else mainHandler.post(r)
    }

    companion object {
        /**
         * Every caller shares this one instance, so its listeners and fields are shared too.
         */
        val instance: VideoPlaybackManager = InstanceHolder.instance
    }
}
