package com.ss.android.ugc.tools.effect.api

import com.ss.android.ugc.tools.download.api.DataSource2

/** Downloads the file at a url to a path on the device, telling the listener how it goes. */
abstract class FileDownloader : com.ss.android.ugc.tools.download.base.Downloader {
    abstract fun download(url: String, destFilePath: String, callback: FileDownloadListener?)

    /** The same download, told as how it ended only. */
    override fun download(url: String, destFilePath: String, listener: com.ss.android.ugc.tools.download.base.DownloadListener) =
        download(url, destFilePath, object : FileDownloadListener {
            override fun notifyProgress(info: FileDownloadInfo, progress: Int) {}

            override fun onSuccess(url: String, duration: Long) = listener.onSuccess(url, duration)

            override fun onFailed(url: String, e: Throwable, duration: Long) =
                listener.onFailure(url, duration, e as? Exception ?: Exception(e), null)
        })
}

/** Which file a download is about: where it comes from and where it goes. */
data class FileDownloadInfo(val url: String, val filePath: String)

/** Hears one file download: its progress, then its success or failure with the time taken in ms. */
interface FileDownloadListener {
    fun notifyProgress(info: FileDownloadInfo, progress: Int)

    fun onSuccess(url: String, duration: Long)

    fun onFailed(url: String, e: Throwable, duration: Long)
}

/** The paged lists' name for a source of items: one list a load, and whether more follow. */
typealias DataSource<T> = DataSource2<T>
