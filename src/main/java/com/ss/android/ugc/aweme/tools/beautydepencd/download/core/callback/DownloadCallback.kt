package com.ss.android.ugc.aweme.tools.beautydepencd.download.core.callback

import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.DownloadTask

/** What a download task tells when it ends: the task itself, with its state, target and last result. */
interface DownloadCallback<Param, Target> {
    fun onSuccess(task: DownloadTask<Param, Target>)

    fun onFailure(task: DownloadTask<Param, Target>)
}
