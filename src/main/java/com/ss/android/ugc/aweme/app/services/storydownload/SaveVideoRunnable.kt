/*
 * Finishes a video save in one of three ways. When watermarking is requested and supported, the
 * watermark service renders mTempPath into mOutPath, and WatermarkListener reports progress and
 * the result. Otherwise the success UI is posted straight to the main thread, and the media
 * scanner is pointed at outputPath.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.services.watermark.IWaterMarkService
import com.ss.android.ugc.aweme.watermark.WaterMarkServiceImpl
import java.io.File

class SaveVideoRunnable(private val watermarkSaveTask: WatermarkSaveTask, private val useWatermark: Boolean) : Runnable {
    override fun run() {
        if (useWatermark) {
            if (watermarkSaveTask.hasWatermarkSupport) {
                val service = WaterMarkServiceImpl.createIWaterMarkServicebyMonsterPlugin(false) as IWaterMarkService
                // The size array is passed as width then height, both taken from the task.
                service.waterMark(4, watermarkSaveTask.mTempPath, watermarkSaveTask.mOutPath,
                        intArrayOf(watermarkSaveTask.videoWidth, watermarkSaveTask.videoHeight),
                        WatermarkListener(watermarkSaveTask))
            } else {
                MainThreadHelper.runOnMainThread(Runnable {
                    watermarkSaveTask.dismissProgressDialog()
                    watermarkSaveTask.mDownloadListener.onComplete()
                    DmtToast.makeSuccessToast(watermarkSaveTask.mContext, "保存成功，请到系统相册查看").show()
                    watermarkSaveTask.scanMediaFile(File(watermarkSaveTask.outputPath))
                })
            }
        } else {
            MainThreadHelper.runOnMainThread(Runnable {
                watermarkSaveTask.dismissProgressDialog()
                watermarkSaveTask.mDownloadListener.onComplete()
                DmtToast.makeSuccessToast(watermarkSaveTask.mContext, "保存成功，请到系统相册查看").show()
                watermarkSaveTask.scanMediaFile(File(watermarkSaveTask.outputPath))
            })
            // Only the no-watermark branch deletes the temp file here; on the watermarking path,
            // WatermarkListener removes it after success.
            watermarkSaveTask.deleteTempFile()
        }
    }
}
