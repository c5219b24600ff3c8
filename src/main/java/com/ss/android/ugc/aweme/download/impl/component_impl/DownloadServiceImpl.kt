/*
 * Implements the download service over the socialbase Downloader as one shared instance. with
 * builds a Request and posts its start to the main looper, so setters called right after with, in
 * the same main-thread turn, shape the download. While it runs, running maps the service id to the
 * downloader's id so a page monitor can cancel it; on success the id moves to finished with its
 * file path, which isDownloaded checks.
 */
package com.ss.android.ugc.aweme.download.impl.component_impl

import android.os.Handler
import android.os.Looper
import com.bytedance.ies.uikit.base.LifeCycleMonitor
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.aweme.download.component_api.MimeType
import com.ss.android.ugc.aweme.download.component_api.service.IDownloadService
import com.bytedance.ies.ugc.appcontext.AppContextManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's download service over the downloader: each download runs on the downloader, tried
 * again up to its retry count, and is remembered by id once finished.
 */
class DownloadServiceImpl private constructor() : IDownloadService {
    /** Finished downloads: id to the file they made. */
    private val finished = ConcurrentHashMap<Int, String>()
    /** Running downloads: our id to the downloader's id. */
    private val running = ConcurrentHashMap<Int, Int>()
    private val main = Handler(Looper.getMainLooper())

    /**
     * The id is the hash of url and savePath joined by |, with null read as empty: url "a" with a
     * null savePath hashes the text "a|", the same as with an empty savePath.
     */
    override fun getDownloadId(url: String?, savePath: String?): Int = "${url.orEmpty()}|${savePath.orEmpty()}".hashCode()

    /**
     * False for an id that never finished here, and false again once the finished file has been
     * deleted.
     */
    override fun isDownloaded(downloadId: Int): Boolean = finished[downloadId]?.let { File(it).exists() } ?: false

    /**
     * start is posted, not called, so the retry count, name, path and listener set after this call
     * are in place when it runs.
     */
    override fun with(url: String?): IDownloadService.DownloadRequest = Request(url).also { main.post(it::start) }

    override fun getPageLifeMonitor(downloadId: Int): LifeCycleMonitor = object : LifeCycleMonitor {
        override fun onResume() {}

        override fun onPause() {}

        override fun onStop() {}

        override fun onDestroy() {
            // Only a running download is cancelled; remove returns the downloader's id, and a
            // finished or unknown id does nothing.
            running.remove(downloadId)?.let { Downloader.getInstance(AppContextManager.getApplicationContext()).cancel(it) }
        }
    }

    private inner class Request(private val url: String?) : IDownloadService.DownloadRequest {
        private var retries = 0
        private var name: String? = null
        private var savePath: String? = null
        private var listener: IDownloadListener? = null

        /**
         * A negative count is held as 0, so no retry happens.
         */
        override fun retryCount(count: Int) = apply { retries = maxOf(0, count) }

        override fun name(name: String?) = apply { this.name = name }

        override fun savePath(savePath: String?) = apply { this.savePath = savePath }

        /** The downloader always writes into a temporary file that takes the name once complete. */
        override fun md5PostFix(postFix: Boolean) = this

        override fun mainThreadListener(listener: IDownloadListener?) = apply { this.listener = listener }

        /**
         * The mime type is accepted and not passed on to the downloader.
         */
        override fun mimeType(mimeType: MimeType) = this

        fun start() {
            val id = getDownloadId(url, savePath)
            running[id] = Downloader.with(AppContextManager.getApplicationContext()).url(url).name(name)
                .savePath(savePath).mainThreadListener(object : IDownloadListener {
                    override fun onProgress(info: DownloadInfo) {
                        listener?.onProgress(info)
                    }

                    override fun onSuccessed(info: DownloadInfo) {
                        running.remove(id)
                        finished[id] = info.targetFilePath
                        listener?.onSuccessed(info)
                    }

                    override fun onFailed(info: DownloadInfo, e: BaseException?) {
                        running.remove(id)
                        // Each failure with retries left restarts the whole download and stores
                        // the new downloader id under the same service id; retryCount(2) gives up
                        // to three tries, and the listener hears onFailed only after the last.
                        if (retries > 0) {
                            retries--
                            start()
                        } else {
                            listener?.onFailed(info, e)
                        }
                    }

                    override fun onCanceled(info: DownloadInfo) {
                        running.remove(id)
                        listener?.onCanceled(info)
                    }
                }).download()
        }
    }

    companion object {
        private val INSTANCE = DownloadServiceImpl()

        @JvmStatic
        fun createIDownloadServicebyMonsterPlugin(allowNull: Boolean): IDownloadService = INSTANCE
    }
}
