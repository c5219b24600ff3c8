package com.ss.android.ugc.aweme.dependence.download.base.task

import com.ss.android.ugc.aweme.dependence.download.base.callback.DownloadTaskCallback
import java.util.concurrent.atomic.AtomicInteger

/**
 * One download of the older beauty copy's downloader: the id and what to download, the state
 * (0 new; 3 done; 4 failed), and the result or error of the last run.
 */
abstract class DownloadTask<Param, Result>(@JvmField var mTaskId: String, @JvmField var mParam: Param) {
    @JvmField
    var mResult: Result? = null
    @JvmField
    var mError: DownloadError? = null
    private val state = AtomicInteger(0)

    fun updateState(newState: Int) = state.set(newState)

    fun getState(): Int = state.get()

    /** Runs the download; the callback gets onSuccess or onFailed once it ends. */
    abstract fun download(callback: DownloadTaskCallback<Param, Result>)

    /** False when a local copy serves, and the download is skipped. */
    open fun needDownload(): Boolean = true

    open fun onDownloadSkipped(callback: DownloadTaskCallback<Param, Result>) = Unit
}
