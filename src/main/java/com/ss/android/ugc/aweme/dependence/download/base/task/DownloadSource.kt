package com.ss.android.ugc.aweme.dependence.download.base.task

/** Makes the downloader's task for each requested item. */
abstract class DownloadSource<Param, Result> {
    abstract fun createTask(param: Param, taskID: String): DownloadTask<Param, Result>
}
