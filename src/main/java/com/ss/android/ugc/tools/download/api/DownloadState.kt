package com.ss.android.ugc.tools.download.api

/** What a list item shows about its package: not known yet, not downloaded, downloading, downloaded, or failed. */
enum class DownloadState {
    UNKNOWN,
    NOT_DOWNLOAD,
    DOWNLOADING,
    DOWNLOAD_SUCCESS,
    DOWNLOAD_FAILED
}
