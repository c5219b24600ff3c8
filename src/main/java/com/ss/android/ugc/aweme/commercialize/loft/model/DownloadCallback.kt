/*
 * Handles the result of a loft request by turning a successful response into LoftData and
 * validating it. If the animation resource is already on disk, it reports the data as ready;
 * otherwise it sets up a ZIP download of that resource. Each outcome goes back to the LoftManager
 * with the same requestId and context reference, so callers can match results by that id. A
 * request failure, a missing or non-zero-status response, and invalid data each end in notifyError
 * with its own code.
 */
package com.ss.android.ugc.aweme.commercialize.loft.model

import android.content.Context
import com.bytedance.ies.uikit.base.AbsActivity
import com.bytedance.ies.uikit.base.LifeCycleMonitor
import com.google.common.util.concurrent.FutureCallback
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.ugc.aweme.download.component_api.MimeType
import com.ss.android.ugc.aweme.download.component_api.service.IDownloadService
import com.ss.android.ugc.aweme.download.impl.component_impl.DownloadServiceImpl
import java.io.File
import java.lang.ref.WeakReference

class DownloadCallback(val manager: LoftManager, val requestId: String, val contextRef: WeakReference<Context>) : FutureCallback<LoftResponse> {
    override fun onFailure(t: Throwable) {
        manager.notifyError(requestId, LoftManager.REQUEST_FAILED, contextRef, t)
    }

    override fun onSuccess(response: LoftResponse?) {
        // A null response, or any non-zero status_code such as 1, produces null here and ends in
        // the NO_DATA branch at the bottom.
        val loftData: LoftData? = if (response == null || response.status_code != 0) {
            null
        } else {
            LoftData().apply {
                id = response.id
                animationRes = response.animationRes
                endTime = response.endTime
                guide = response.guide
                status = response.status
                videoList = response.videoList
            }
        }
        if (loftData != null) {
            if (!LoftDataChecks.isValid(loftData)) {
                manager.notifyError(requestId, LoftManager.INVALID_DATA, contextRef, null)
                return
            }
            // DownloadHelper is a lazy singleton, so this argument only counts on the first get;
            // later calls return the helper built with that first context.
            val downloadHelper = DownloadHelper.get(manager.context)
            // The resource counts as ready only when the download finished and the unpacked file exists
            val resourceReady = run {
                val downloadUrl = loftData.animationRes?.downloadUrl!!
                val savePath = manager.getSavePath()
                val service = DownloadServiceImpl.createIDownloadServicebyMonsterPlugin(false) as IDownloadService?
                val downloaded = if (service == null) {
                    // With no download service, nothing can be confirmed, so control falls through
                    // to the download path, which then reports DOWNLOAD_FAILED.
                    false
                } else {
                    service.isDownloaded(service.getDownloadId(downloadUrl, savePath))
                }
                downloaded && File(manager.getResourcePath(loftData)).exists()
            }
            if (resourceReady) {
                // The manager's stored data is updated only on this ready path; on the download
                // path, loftData goes to the listener instead.
                manager.updateLoftData(loftData)
                if (LoftDataChecks.hasAlternateFlow(loftData)) {
                    manager.notifyAlternateReady(requestId, loftData, contextRef)
                    return
                }
                manager.notifyReady(requestId, loftData, contextRef)
                return
            }
            val animationRes = loftData.animationRes!!
            val downloadUrl = animationRes.downloadUrl
            val savePath = manager.getSavePath()
            val saveName = manager.getSaveName(loftData)
            val listener = LoftDownloadListener(manager, requestId, loftData, contextRef) as IDownloadListener
            val downloadService = DownloadServiceImpl.createIDownloadServicebyMonsterPlugin(false) as IDownloadService?
            if (downloadService == null) {
                manager.notifyError(requestId, LoftManager.DOWNLOAD_FAILED, contextRef, null)
                return
            }
            // Progress and completion are delivered to LoftDownloadListener, which holds the same
            // requestId and loftData, so this branch's outcome is reported from there and not
            // here.
            downloadService.with(downloadUrl).retryCount(3).name(saveName).savePath(savePath).md5PostFix(true).mainThreadListener(listener).mimeType(MimeType.ZIP)
            // The page monitor is looked up by the same download id as the readiness check. It is
            // registered only when the helper's context is an AbsActivity; otherwise it is not
            // tied to any lifecycle.
            val pageLifeMonitor = downloadService.getPageLifeMonitor(downloadService.getDownloadId(downloadUrl, savePath))
            val context = downloadHelper.context
            if (context is AbsActivity) {
                context.registerLifeCycleMonitor(pageLifeMonitor as LifeCycleMonitor?)
            }
        } else {
            manager.notifyError(requestId, LoftManager.NO_DATA, contextRef, null)
        }
    }
}
