/*
 * Bridges DownloadCallback events to a WatermarkSaveTask in the same shape as the photo callback:
 * progress is stored and posted to the main thread, errors fail the task, and success passes the
 * file path to onFilePath.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.shortvideo.reaction.download.DownloadCallback

class WatermarkDownloadCallback(private val watermarkSaveTask: WatermarkSaveTask, tempDir: String?, tempFile: String?) : DownloadCallback(tempDir, tempFile) {
    override fun onProgress(progress: Int, totalLength: Long, currentLength: Long) {
        super.onProgress(progress, totalLength, currentLength)
        // No progress is posted once the task's context is null.
        if (watermarkSaveTask.mContext != null) {
            watermarkSaveTask.progress = progress
            MainThreadHelper.runOnMainThread(watermarkSaveTask.progressRunnable)
        }
    }

    override fun onError(e: Exception?, gTag: String?, errorCode: Int?) {
        super.onError(e, gTag, errorCode)
        watermarkSaveTask.onDownloadFailed()
    }

    override fun onSuccess(url: String, fullFilePath: String) {
        super.onSuccess(url, fullFilePath)
        watermarkSaveTask.onFilePath(fullFilePath)
    }
}
