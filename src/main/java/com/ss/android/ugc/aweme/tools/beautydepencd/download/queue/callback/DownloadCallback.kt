package com.ss.android.ugc.aweme.tools.beautydepencd.download.queue.callback

/** Hears one download added to a queue: whether it succeeded, and the result when it did not. */
interface DownloadCallback {
    fun onFinish(download: Any?, success: Boolean, code: Int?, message: String?)
}
