package com.ss.android.ugc.aweme.dependence.download.base.callback

import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask

/** Told once when a download task ends. */
interface DownloadTaskCallback<Param, Result> {
    fun onSuccess(task: DownloadTask<Param, Result>)

    fun onFailed(task: DownloadTask<Param, Result>)
}
