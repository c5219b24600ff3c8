/*
 * Builds an EffectTextDownloadTask for each request from the downloader's task framework. Every
 * task it creates gets the same optional suspend block that was given to this factory.
 */
package com.ss.android.ugc.aweme.editSticker.text.effect

import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.editSticker.common.StickerBean
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.DownloadTask
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.TaskFactory

class EffectTextDownloadTaskFactory<T : StickerBean>(
    private val block: (suspend (T) -> Unit)? = null
) : TaskFactory<T, Void>() {
    companion object {
        @JvmStatic
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * The caller supplies the task id. A patch redirect that supports this call may return its own
     * task instead.
     */
    override fun createTask(param: T, taskID: String): DownloadTask<T, Void> {
        val result = PatchProxy.proxy(
            arrayOf(param, taskID),
            this,
            changeQuickRedirect,
            false,
            91995
        )
        if (result.isSupported) {
            return result.result as DownloadTask<T, Void>
        }
        return EffectTextDownloadTask(taskID, param, block)
    }
}
