package com.ss.android.ugc.aweme.editSticker.downloader.core.callback

/** Hears the download of one item: done, or failed with what went wrong. */
interface TaskCallback<T, R> {
    fun onSuccess(param: T, result: R?)
    fun onFailed(param: T, exception: Exception?)
}
