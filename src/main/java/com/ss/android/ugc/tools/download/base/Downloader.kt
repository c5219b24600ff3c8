package com.ss.android.ugc.tools.download.base

/** Downloads the file at a url to a path, telling the listener how it ended. */
interface Downloader {
    fun download(url: String, destFilePath: String, listener: DownloadListener)
}
