/*
 * Downloads a sticker's effect zip to the path the effect names, then hands the outcome to a
 * main-thread listener that also gets the optional suspend block and the caller's callback. Only
 * the first URL in the effect's URL list is tried. With no URL, the task records a failure result
 * with code -1 and reports failure at once. Whether the task can be cancelled follows from whether
 * the effect is already downloaded.
 */
package com.ss.android.ugc.aweme.editSticker.text.effect

import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.editSticker.EditStickerContext
import com.ss.android.ugc.aweme.editSticker.common.EffectUtils
import com.ss.android.ugc.aweme.editSticker.common.StickerBean
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.DownloadTask
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.TaskResult
import java.io.File

class EffectTextDownloadTask<T : StickerBean>(
    taskId: String,
    bean: T,
    private val block: (suspend (T) -> Unit)?
) :
    DownloadTask<T, Void>(taskId, bean) {

    override fun isCancelable(): Boolean {
            // When a patch redirect supports this call, its returned value replaces the normal
            // result.
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 91993)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Cancelable exactly when EffectUtils reports the effect as already downloaded.
            return EffectUtils.isDownloaded(param.effect)
        }

    companion object {
        @JvmStatic
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun execute(callback: DownloadTaskCallback<T, Void>) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 91994).isSupported) {
            return
        }
        // The downloader takes a directory and a file name separately, so the zip path is split;
        // "/a/b/x.zip" gives save path "/a/b" and name "x.zip".
        val targetFile = File(param.effect.zipPath)
        // takeIf turns an empty URL list into null, so an empty list falls through to the failure
        // branch just like a null fileUrl.
        param.effect.fileUrl?.takeIf { !it.urlList.isNullOrEmpty() }?.let { fileUrl ->
            Downloader.with(EditStickerContext.getContext())
                .url(fileUrl.urlList[0])
                .savePath(targetFile.parent)
                .name(targetFile.name)
                .mainThreadListener(
                    EffectDownloadListener(
                        this,
                        block,
                        callback
                    )
                )
                .download()
            // Returning here skips the failure branch; the result is reported later through
            // EffectDownloadListener.
            return
        }
        // The failure is stored in taskResult before onFailed so the callback can read the code
        // and message from the task.
        taskResult = TaskResult(code = -1,
            message = "EffectTextDownloadTask , effectId : ${param.effect.effectId} , urlList is null or empty",
            exception = null
        )
        callback.onFailed(this)
    }
}
