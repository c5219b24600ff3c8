/*
 * Supplies the download framework with beauty tasks: createTask wraps a BeautyDownload parameter
 * and id in a new BeautyDownloadTask. If the patch hook reports the call as supported, the hook's
 * task is returned instead.
 */
package com.ss.android.ugc.aweme.tools.beauty.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadSource
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beauty.BeautyDownload

class BeautyDownloadTaskFactory : DownloadSource<BeautyDownload, Void?>() {
    override fun createTask(param: BeautyDownload, taskID: String): DownloadTask<BeautyDownload, Void?> {
        val result = PatchProxy.proxy(arrayOf<Any>(param, taskID), this, changeQuickRedirect, false, 192087)
        return if (result.isSupported) {
            result.result as DownloadTask<BeautyDownload, Void?>
        } else BeautyDownloadTask(taskID, param)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
