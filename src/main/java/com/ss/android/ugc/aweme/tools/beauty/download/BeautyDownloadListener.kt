/*
 * Bridges the downloader library's listener callbacks to a beauty DownloadTask and its
 * DownloadTaskCallback. Progress events are ignored. On success it updates the composer, sets task
 * state 3 and clears the result, then reports success. On failure it sets state 4, records a
 * DownloadError with code -1 and reports failure. Each handler returns early if the patch hook
 * reports the call as supported.
 */
package com.ss.android.ugc.aweme.tools.beauty.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.ugc.aweme.dependence.download.base.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadError
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beauty.BeautyDownload
import com.ss.android.ugc.aweme.tools.beauty.effect.BeautyComposerHelper

class BeautyDownloadListener(
    private val task: DownloadTask<BeautyDownload, Void?>,
    private val callback: DownloadTaskCallback<BeautyDownload, Void?>
) : AbsDownloadListener() {

    override fun onProgress(info: DownloadInfo?) = Unit

    override fun onSuccessed(info: DownloadInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 192088).isSupported) return

        // Runs before updateState and callback.onSuccess, so the composer is already updated when
        // the callback fires.
        BeautyComposerHelper.updateComposer(task.mParam.composerBeauty)
        task.updateState(3)
        // The task's result type is Void?, so null is the only possible result.
        task.mResult = null
        callback.onSuccess(task)
    }

    override fun onFailed(info: DownloadInfo?, exception: BaseException?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, exception), this, changeQuickRedirect, false, 192089).isSupported) return

        task.updateState(4)
        // Code -1 with the exception's message; a null exception yields a null message and null
        // cause.
        task.mError = DownloadError(-1, exception?.message, exception)
        callback.onFailed(task)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
