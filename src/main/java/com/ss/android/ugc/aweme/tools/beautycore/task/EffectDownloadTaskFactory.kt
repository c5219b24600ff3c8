/*
 * Creates an EffectDownloadTask for each request and picks its Downloader in order of preference.
 * The first choice is the supplier in taskCache, then a NetworkDownloader over the effect
 * configuration's network client, and finally an OkHttpDownloader.
 */
package com.ss.android.ugc.aweme.tools.beautycore.task

import com.google.common.base.Supplier
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.TaskFactory
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.tools.download.base.Downloader
import com.ss.android.ugc.tools.effect.download.NetworkDownloader
import com.ss.android.ugc.tools.effect.download.OkHttpDownloader

class EffectDownloadTaskFactory(private val effectManager: EffectConfiguration?) : TaskFactory<BeautyDownload, Void>() {

    /**
     * Checked first in createTaskWithId. While it is null, the network client or the OkHttp
     * fallback is used.
     */
    private var taskCache: Supplier<Downloader>? = null

    override fun createTaskWithId(param: BeautyDownload, taskId: String): DownloadTask<BeautyDownload, Void> {

        // Each call builds a new fallback downloader. For example, when there is no supplier and
        // effectManager or its networkClient is null, an OkHttpDownloader is created.
        val downloader: Downloader = taskCache?.get()
            ?: effectManager?.networkClient?.let {
                NetworkDownloader(it)
            } ?: OkHttpDownloader()

        return EffectDownloadTask(taskId, param as BeautyDownload, downloader)
    }
}
