package com.ss.android.ugc.aweme.dependence.download.base.task

/** Why a download failed: a code (-1 when there is none), a message and the cause. */
class DownloadError(val code: Int, val message: String?, val cause: Throwable?)
