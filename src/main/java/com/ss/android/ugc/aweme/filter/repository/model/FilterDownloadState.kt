package com.ss.android.ugc.aweme.filter.repository.model

/** Where a filter's package stands on this device. */
enum class FilterDownloadState {
    FILTER_STATE_UNKNOWN,
    FILTER_STATE_NOT_DOWNLOAD,
    FILTER_STATE_DOWNLOADING,
    FILTER_STATE_DOWNLOAD_SUCCESS,
    FILTER_STATE_DOWNLOAD_FAILED
}
