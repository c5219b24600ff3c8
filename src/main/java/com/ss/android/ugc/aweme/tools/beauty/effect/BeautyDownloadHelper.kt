/*
 * Tracks and starts downloads of composer beauty effects through one lazily built
 * EffectDownloader. getDownloadState maps a beauty to a state code, isDownloaded reads that code,
 * and resumeDownloads starts the queued tasks. The downloader is created by the first call that
 * touches it.
 */
package com.ss.android.ugc.aweme.tools.beauty.effect

import com.ss.android.ugc.aweme.beauty.ComposerBeauty
import com.ss.android.ugc.aweme.dependence.beauty.BeautyLogger
import com.ss.android.ugc.aweme.dependence.download.core.EffectDownloader
import com.ss.android.ugc.aweme.dependence.download.core.callback.DownloadErrorCallback
import com.ss.android.ugc.aweme.dependence.download.base.EffectDownloadState
import com.ss.android.ugc.aweme.tools.beauty.BeautyDownload
import com.ss.android.ugc.aweme.tools.beauty.download.BeautyDownloadTaskFactory
import com.ss.android.ugc.aweme.tools.beauty.parseIntOrDefault

/**
 * 处理与下载相关的逻辑
 * */
internal class BeautyDownloadHelper {

    //下载器
    val downloader by lazy {
        // Kotlin's default lazy is synchronized, so all callers share one instance; it is set to
        // run tasks serially, auto-start them, use zero retries and only log errors.
        val newDownloader = EffectDownloader<BeautyDownload, Void>(
            3, BeautyDownloadTaskFactory()
        )
        newDownloader.retryCount = 0
        newDownloader.isAutoStart = true
        newDownloader.isSerial = true
        newDownloader.errorCallback = object : DownloadErrorCallback {
            override fun onDownloadError(e: Exception) {
                BeautyLogger.instance.error(e)
            }
        }
        return@lazy newDownloader
    }

    //检测特效是否是无效的
    private fun isEffectInvalid(beauty: ComposerBeauty): Boolean {
        // effectId < 0 or composer 文件路径非法
        return beauty.effect.effectId.parseIntOrDefault() < 0 || BeautyComposerHelper.isComposerInvalid(beauty)
    }

    /**
     * True only for state 4, which getDownloadState returns for an invalid effect or a finished
     * download.
     */
    fun isDownloaded(beauty: ComposerBeauty): Boolean = 4 == getDownloadState(beauty)

    // 判断下载状态
    // 三个下载状态：下载完成，未下载，下载中
    @EffectDownloadState.State
    fun getDownloadState(beauty: ComposerBeauty): Int {
        //效果是无效的，属于下载完成状态
        if (isEffectInvalid(beauty)) {
            return 4
        }
        //下载中
        if (downloader.isDownloading(BeautyDownload(beauty))) {
            // Any task the downloader holds queued or running yields 8.
            return 8
        }
        //已下载完成
        if (downloader.isDownloaded(BeautyDownload(beauty))) {
            return 4
        }
        // Reached only for a valid effect that the downloader reports as neither in progress nor
        // done; each check wraps the beauty in a fresh BeautyDownload.
        return 2
    }

    //开始下载
    fun resumeDownloads() =
        downloader.start(EffectDownloader.DownloadStartTask(downloader))

    companion object
}
