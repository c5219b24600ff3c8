/*
 * Carries one download update: its status, its key, and an optional result, exception or progress.
 */
package com.ss.android.ugc.tools.download.api

data class DownloadEvent<KEY, RESULT>(
        val state: DownloadStatus,
        val key: KEY,
        val result: RESULT?,
        val exception: Exception?,
        val progress: Int? = null)
