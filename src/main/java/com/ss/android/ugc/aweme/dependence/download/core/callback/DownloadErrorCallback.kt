package com.ss.android.ugc.aweme.dependence.download.core.callback

/** Told of an error the downloader caught while running its tasks. */
interface DownloadErrorCallback {
    fun onDownloadError(e: Exception)
}
