package com.ss.android.ugc.tools.download.api

import io.reactivex.Observable

/** Downloads by key: one shared stream of events a task, and where a task stands. */
interface DownloadManager<KEY, RESULT, INFO> {
    /** Starts (or joins) the download of key; urgent ones go before the queue. */
    fun download(key: KEY, urgent: Boolean): Observable<DownloadEvent<KEY, RESULT>>

    /** The last status of key's running task and its urgent flag, or null when none runs. */
    fun getDownloadState(key: KEY): Pair<DownloadStatus?, Boolean>?
}
