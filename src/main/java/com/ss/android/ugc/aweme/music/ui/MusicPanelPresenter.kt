package com.ss.android.ugc.aweme.music.ui

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.music.MusicDownloader
import com.ss.android.ugc.aweme.music.service.MusicDownloadCallback
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean
import com.ss.android.ugc.download.DownloadError
import com.ss.android.ugc.player.MusicLoadError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The editor's music panel: picking a music downloads it (showing the progress) and hands its file
 * and wave to the panel and to the editor.
 */
class MusicPanelPresenter(
    @JvmField val activity: Activity?,
    @JvmField val panelView: MusicPanelView?,
    @JvmField val musicCallback: MusicPanelCallback,
    private val downloader: MusicDownloader
) {
    @JvmField
    var lastResultDetail: String? = null
    private val disposables = CompositeDisposable()

    /** The panel's pick: the panel shows the loading, then the music (or stops loading). */
    fun selectMusic(model: MusicModel, force: Boolean = false) {
        val listener: EffectListener = MusicPanelEffectListener(this, model, System.currentTimeMillis())
        val progress = PublishSubject.create<Any>()
        listener.onStart(null)
        disposables.add(progress.subscribe { (it as? EffectProgress)?.let { p -> listener.onProgress(p.progress, p.effect, p.downloadSize) } })
        disposables.add(Observable.create(MusicDownloadSource<Any>(model, downloader, progress, force))
            .subscribe({ if (it.isSuccess) listener.onSuccess(it) else listener.onFailed(it) }, { listener.onFailed(EffectResult(stage = -103)) }))
    }

    /** The editor's own load of a music (a draft's, a suggestion's): it tells the editor only. */
    fun loadMusic(model: MusicModel) {
        val host = MusicPanelHost(this, model, System.currentTimeMillis())
        host.onPrepare()
        val started = downloader.startDownload(model, object : MusicDownloadCallback {
            override fun onStart() = host.onStart()
            override fun onProgress(progress: Int) = host.onProgress(progress)
            override fun onError(error: DownloadError) = host.onFailed(MusicLoadError(error.code, error.message))
            override fun onSuccess(filePath: String, wave: MusicWaveBean?) = host.onSuccess(filePath, wave)
            override fun onFailed() = host.onFailed(MusicLoadError(-1, "download not started"))
        }, true, true, false)
        if (!started) host.onFailed(MusicLoadError(-1, "no play url"))
    }

    fun onDestroy() {
        disposables.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** Reports how long the music of the path took to load. */
        @JvmStatic
        fun reportLoadTime(path: String?, durationMs: Long) {
            EventLogger.onEvent("music_load_time", EventMapBuilder.newBuilder().appendParam("path", path).appendParam("duration", durationMs).params)
        }
    }
}
