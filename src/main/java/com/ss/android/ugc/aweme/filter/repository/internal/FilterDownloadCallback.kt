/*
 * Callback for a filter download that reports progress and failures. Each call carries the filter,
 * its URL, the progress value and the DownloadTask, and on error the exception and errorCode may
 * each be null.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import com.ss.android.ugc.tools.download.model.DownloadTask

interface FilterDownloadCallback {
    fun onDownloadProgress(filterMeta: FilterMeta, url: String, progress: Long, downloadTask: DownloadTask)

    fun onDownloadError(
        filterMeta: FilterMeta,
        url: String,
        progress: Long,
        downloadTask: DownloadTask,
        exception: Exception?,
        errorCode: Int?
    )
}
