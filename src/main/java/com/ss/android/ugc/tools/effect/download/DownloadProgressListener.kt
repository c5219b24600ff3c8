package com.ss.android.ugc.tools.effect.download

import com.ss.android.ugc.effectmanager.common.download.DownloadResult

/** Hears a copy to disk: the percentage done with the bytes so far, then the end. */
interface DownloadProgressListener {
    fun onFinish(result: DownloadResult)

    fun onProgress(progress: Int, size: Long)
}
