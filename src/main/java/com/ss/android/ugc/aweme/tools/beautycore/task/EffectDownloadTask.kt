/*
 * Downloads one beauty effect package and reports the outcome through a DownloadCallback. execute
 * picks a URL and hands it to the injected Downloader. On success it unzips the package, sets
 * state to 3, clears target and calls onSuccess. A download failure and a missing URL both set
 * state to 4 and store a TaskResult with code -1 before calling onFailure. addCallback does not
 * download; it unzips at once and reports success.
 */
package com.ss.android.ugc.aweme.tools.beautycore.task

import com.ss.android.ugc.aweme.filter.repository.model.FilterRepositoryConstants
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyEffectFiles
import com.ss.android.ugc.aweme.tools.beautydepencd.download.core.callback.DownloadCallback
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.TaskResult
import com.ss.android.ugc.tools.download.base.DownloadListener
import com.ss.android.ugc.tools.download.base.Downloader
import java.io.File

class EffectDownloadTask(mTaskId: String, mParam: BeautyDownload, private val downloader: Downloader) :
    DownloadTask<BeautyDownload, Void>(
        mTaskId,
        mParam
    ) {

    override fun execute(callback: DownloadCallback<BeautyDownload, Void>) {

        // Only the parent directory and file name of the effect's zip path are used, to build the
        // download destination below.
        val packageZip = File(param.beauty.effect.zipPath)
        // Null when fileUrl is null or its url list is null or empty. Only the first URL is tried.
        val downloadFile = param.beauty.effect.fileUrl
            ?.takeIf { !it.urlList.isNullOrEmpty() }
            ?.urlList?.get(0)

        if (downloadFile != null) {
            // The destination is the filter path derived from the zip's parent directory, joined
            // directly to the zip file name.
            downloader.download(downloadFile, FilterRepositoryConstants.getFilterPath(packageZip.parent) + packageZip.name,
                object : DownloadListener {
                    override fun onSuccess(downloadUrl: String, length: Long) {
                            // Unzipping comes first, so onSuccess is called only after unzipEffect
                            // returns.
                            BeautyEffectFiles.unzipEffect(param.beauty)
                            state = 3
                            target = null
                            callback.onSuccess(this@EffectDownloadTask)
                    }

                    override fun onFailure(
                        downloadUrl: String,
                        length: Long,
                        e: Exception?,
                        errorCode: Int?
                    ) {
                            state = 4
                            lastResult =
                                TaskResult(-1, e?.message, e)
                            callback.onFailure(this@EffectDownloadTask)
                    }

                })
        } else {
            // With no usable URL, the task fails without any network call, using an empty message
            // and no exception.
            state = 4
            lastResult =
                TaskResult(-1, "", null)
            callback.onFailure(this)
        }
    }

    override fun isCancellable(): Boolean {
        param.beauty.apply {
            // An effect id that findIndex cannot locate gives a negative index, and the task is
            // then cancellable. Otherwise, cancellability depends on whether the effect's config
            // file exists.
            if (BeautyEffectUtils.findIndex(effect.effectId) < 0) {
                return true
            }

            return BeautyEffectFiles.hasConfigFile(this)
        }
    }

    override fun addCallback(callback: DownloadCallback<BeautyDownload, Void>) {
        // Nothing is registered for later; the effect is unzipped and the given callback receives
        // success immediately.
        BeautyEffectFiles.unzipEffect(param.beauty)
        callback.onSuccess(this)
    }

    companion object
}
