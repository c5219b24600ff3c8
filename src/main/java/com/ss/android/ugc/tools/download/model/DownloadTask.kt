package com.ss.android.ugc.tools.download.model

/** One file download: where from and where to. */
data class DownloadTask(val url: String, val targetPath: String)
