package com.ss.android.ugc.tools.download.api

/** Hears how each download of a downloader ended, with how long it took in ms and its info. */
interface DownloadObserver<KEY, INFO> {
    fun onSuccess(key: KEY, duration: Long, info: INFO?)

    fun onFailure(key: KEY, duration: Long, exception: Exception?, info: INFO?)
}
