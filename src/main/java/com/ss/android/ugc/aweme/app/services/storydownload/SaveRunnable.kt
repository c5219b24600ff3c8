/*
 * Finishes a photo save from the task's temp file. It either hands the copy to the external
 * process service, whose SaveProcessCallback reports the result, or posts the success UI to the
 * main thread and deletes the temp file.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.IExternalService

class SaveRunnable(val photoSaveTask: PhotoSaveTask, private val useProcessService: Boolean) : Runnable {
    override fun run() {
        if (useProcessService) {
            val service = (AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false) as IExternalService).abilityService().processService()
            service.savePhoto(photoSaveTask.mTempPath, photoSaveTask.outputPath, true, SaveProcessCallback(this))
            return
        }
        // The deletion below runs at once on this thread and may finish before the posted block;
        // the block reads only outputPath, so that order holds.
        MainThreadHelper.runOnMainThread(Runnable {
            photoSaveTask.dismissProgressDialog()
            photoSaveTask.scanMediaPath(photoSaveTask.outputPath)
            photoSaveTask.mDownloadListener.onComplete()
            DmtToast.makeSuccessToast(photoSaveTask.mContext, "保存成功，请到系统相册查看").show()
        })
        // 删除缓存文件
        photoSaveTask.deleteTempFile()
    }
}
