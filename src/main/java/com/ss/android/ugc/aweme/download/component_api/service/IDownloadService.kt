package com.ss.android.ugc.aweme.download.component_api.service

import com.bytedance.ies.uikit.base.LifeCycleMonitor
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.ugc.aweme.download.component_api.MimeType

/**
 * The app's downloads of files by url into a folder. A download is set up with with(url) and its
 * setters, and starts once the code that set it up has run (on the main thread's next turn).
 */
interface IDownloadService {
    /** The id of the download of url into savePath; the same pair always gives the same id. */
    fun getDownloadId(url: String?, savePath: String?): Int

    /** Whether the download with this id has finished and its file is still there. */
    fun isDownloaded(downloadId: Int): Boolean

    fun with(url: String?): DownloadRequest

    /** A monitor that cancels the download with this id when the page it is registered on is destroyed. */
    fun getPageLifeMonitor(downloadId: Int): LifeCycleMonitor

    interface DownloadRequest {
        /** How many times a failed download is tried again. */
        fun retryCount(count: Int): DownloadRequest

        fun name(name: String?): DownloadRequest

        fun savePath(savePath: String?): DownloadRequest

        /** Whether the file, while it downloads, bears a suffix it loses once complete (so a broken download never passes for the file). */
        fun md5PostFix(postFix: Boolean): DownloadRequest

        fun mainThreadListener(listener: IDownloadListener?): DownloadRequest

        fun mimeType(mimeType: MimeType): DownloadRequest
    }
}
