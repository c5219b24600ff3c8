package com.ss.android.ugc.tools.download.api

/** Where one download stands: queued, running, done, or failed. */
enum class DownloadStatus {
    PENDING,
    START,
    SUCCESS,
    FAILED
}
