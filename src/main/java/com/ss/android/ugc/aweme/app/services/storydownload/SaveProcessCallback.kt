package com.ss.android.ugc.aweme.app.services.storydownload

import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.ugc.aweme.services.IExternalService

/** Hears the process service's photo save: success shows it on the main thread, failure fails the task. */
class SaveProcessCallback(val saveRunnable: SaveRunnable) : IExternalService.ProcessCallback {
    override fun onSuccess(outputPath: String?) {
        MainThreadHelper.runOnMainThread(SaveSuccessRunnable(this))
    }

    override fun onFailed(error: Exception?) {
        saveRunnable.photoSaveTask.onDownloadFailed()
    }
}
