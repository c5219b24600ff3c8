/*
 * Receives exceptions raised by the downloader so they can be reported.
 */
package com.ss.android.ugc.aweme.editSticker.downloader.core.task

interface ErrorCallback {
    fun onError(e: Exception)
}
