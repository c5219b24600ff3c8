/*
 * Download task for one beauty composer effect's zip. needDownload decides whether to fetch it:
 * always for an effect id that parses below 0, otherwise when BeautyComposerHelper reports an
 * update is needed. download takes the first URL and writes to the effect's zipPath through the
 * library Downloader. BeautyDownloadListener then finishes the task. A missing URL fails
 * immediately with state 4. A skipped download still refreshes the composer. The factory creates
 * these tasks.
 */
package com.ss.android.ugc.aweme.tools.beauty.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.dependence.download.base.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadError
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beauty.BeautyDownload
import com.ss.android.ugc.aweme.tools.beauty.common.BeautyFeatureFlags
import com.ss.android.ugc.aweme.tools.beauty.effect.BeautyComposerHelper
import com.ss.android.ugc.aweme.tools.beauty.parseIntOrDefault
import java.io.File

class BeautyDownloadTask(mTaskId: String, mParam: BeautyDownload) :
    DownloadTask<BeautyDownload, Void?>(mTaskId, mParam) {

    override fun download(callback: DownloadTaskCallback<BeautyDownload, Void?>) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 192083).isSupported) return

        // zipPath is split into parent directory and file name below, so it must be a path with a
        // parent.
        val output = File(mParam.composerBeauty.effect.zipPath)
        val urlModel = mParam.composerBeauty.effect.fileUrl?.takeIf {
            // A null urlList makes the ?. chain yield null, and null == false is false, so both
            // null and empty lists drop the model.
            it.urlList?.isNullOrEmpty() == false
        }
        if (urlModel != null) {
            Downloader.with(BeautyFeatureFlags.getContext())
                .url(urlModel.urlList[0])
                .savePath(output.parent)
                .name(output.getName())
                .subThreadListener(BeautyDownloadListener(this, callback))
                .download()
        } else {
            // Fails synchronously in the caller's thread with code -1 and an empty message,
            // matching the listener's failure state 4.
            updateState(4)
            mError = DownloadError(-1, "", null)
            callback.onFailed(this)
        }
    }

    override fun needDownload(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 192085)
        if (result.isSupported) return result.result as Boolean
        val comp = mParam.composerBeauty
        // A second patch check keyed on the composer itself; either hook can decide the answer.
        val compResult = PatchProxy.proxy(arrayOf<Any>(comp), this, changeQuickRedirect, false, 192086)
        if (compResult.isSupported) return compResult.result as Boolean
        // An effect id that parses to a negative number forces a download without consulting
        // isUpdateNeeded.
        return if (parseIntOrDefault(comp.effect.getEffectId()) < 0) {
            true
        } else BeautyComposerHelper.isUpdateNeeded(comp)
    }

    override fun onDownloadSkipped(callback: DownloadTaskCallback<BeautyDownload, Void?>) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 192084).isSupported) return
        // Applies the same composer update as a successful download.
        BeautyComposerHelper.updateComposer(mParam.composerBeauty)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
