package com.ss.android.ugc.aweme.dependence.download.base.listener

/** Hears each download of a queue: started, done with its result, or failed with its error. */
interface DownloadListener {
    fun onDownloadStart(data: Any?)

    fun onDownloadSuccess(data: Any?, resource: Any?)

    fun onDownloadFailed(data: Any?, errCode: Int?, error: String?, e: Exception?)
}
