/*
 * Reports whether a key's registered task last emitted PENDING or START; a key with no registered
 * task gives false.
 */
package com.ss.android.ugc.tools.download.api

fun <KEY, RESULT, INFO> DownloadManager<KEY, RESULT, INFO>.checkIsDownloading(
        key: KEY,
): Boolean {
    with(getDownloadState(key)) {
        return this?.let { (status, _) ->
            status == DownloadStatus.PENDING || status == DownloadStatus.START
        } ?: false
    }
}
