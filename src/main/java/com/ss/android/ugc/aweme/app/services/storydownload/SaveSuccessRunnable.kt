/*
 * Success finish for a photo save, reaching the task through callback.saveRunnable; its dialog and
 * toast calls need the main thread.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.bytedance.ies.dmt.ui.toast.DmtToast

class SaveSuccessRunnable(private val callback: SaveProcessCallback) : Runnable {
    override fun run() {
        val photoSaveTask = callback.saveRunnable.photoSaveTask
        photoSaveTask.dismissProgressDialog()
        photoSaveTask.mDownloadListener.onComplete()
        DmtToast.makeSuccessToast(photoSaveTask.mContext, "保存成功，请到系统相册查看").show()
        photoSaveTask.scanMediaPath(photoSaveTask.outputPath)
    }
}
