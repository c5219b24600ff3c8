/*
 * Receives watermark rendering events for a WatermarkSaveTask, mapping step progress into the
 * task's progress and then finishing or failing the save.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.shortvideo.watermark.WatermarkCallback
import java.io.File

class WatermarkListener(private val watermarkSaveTask: WatermarkSaveTask) : WatermarkCallback {
    override fun onProgress(step: Int) {
        // Multiplying before the integer division keeps precision; steps from 0 to PROGRESS_MAX
        // map linearly onto BASE_PROGRESS through BASE_PROGRESS plus PROGRESS_RANGE.
        watermarkSaveTask.progress = WatermarkSaveTask.BASE_PROGRESS + step * WatermarkSaveTask.PROGRESS_RANGE / WatermarkSaveTask.PROGRESS_MAX
        MainThreadHelper.runOnMainThread(watermarkSaveTask.progressRunnable)
    }

    override fun onFinish(state: Int) {
        // Only state 0 counts as success; any other state goes through onDownloadFailed, which
        // also deletes the temp file.
        if (state == 0) {
            MainThreadHelper.runOnMainThread(Runnable {
                watermarkSaveTask.dismissProgressDialog()
                watermarkSaveTask.mDownloadListener.onComplete()
                DmtToast.makeSuccessToast(watermarkSaveTask.mContext, "保存成功，请到系统相册查看").show()
                watermarkSaveTask.scanMediaFile(File(watermarkSaveTask.outputPath))
                watermarkSaveTask.deleteTempFile()
            })
        } else {
            watermarkSaveTask.onDownloadFailed()
        }
    }
}
