package com.ss.android.ugc.aweme.editSticker.downloader.core.callback

import com.ss.android.ugc.aweme.editSticker.downloader.core.task.DownloadTask

/** Hears how a download task ends. */
interface DownloadTaskCallback<T, R> {
    fun onSuccess(task: DownloadTask<T, R>)
    fun onFailed(task: DownloadTask<T, R>)
}
