/*
 * Adapts DownloadCallback events to a PhotoSaveTask: progress is stored in the task's progress
 * field and its progressRunnable is posted to the main thread, errors call onDownloadFailed, and
 * success hands the full file path to onFilePath.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.shortvideo.reaction.download.DownloadCallback

class ChunkDownloadCallback(private val photoSaveTask: PhotoSaveTask,
                            tempDir: String?,
                            tempFile: String?) : DownloadCallback(tempDir, tempFile) {
    override fun onProgress(progress: Int, totalLength: Long, currentLength: Long) {
        super.onProgress(progress, totalLength, currentLength)
        // Once the task's context is null, no UI refresh is posted.
        if (photoSaveTask.mContext != null) {
            photoSaveTask.progress = progress
            MainThreadHelper.runOnMainThread(photoSaveTask.progressRunnable)
        }
    }

    override fun onError(e: Exception?, gTag: String?, errorCode: Int?) {
        super.onError(e, gTag, errorCode)
        photoSaveTask.onDownloadFailed()
    }

    override fun onSuccess(url: String, fullFilePath: String) {
        super.onSuccess(url, fullFilePath)
        photoSaveTask.onFilePath(fullFilePath)
    }
}
