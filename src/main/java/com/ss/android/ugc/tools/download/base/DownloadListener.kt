package com.ss.android.ugc.tools.download.base

/** How one download ended: the url with the time it took (ms), or the failure with its cause and code. */
interface DownloadListener {
    fun onSuccess(downloadUrl: String, length: Long)

    fun onFailure(downloadUrl: String, length: Long, e: Exception?, errorCode: Int?)
}
