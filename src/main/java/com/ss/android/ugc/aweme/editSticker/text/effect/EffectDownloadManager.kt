/*
 * Wraps a generic DownloadManager set up for sticker beans, and exposes queueing, start and
 * priority download calls plus a status query. A status check looks at the bean's own state first,
 * then at whether the manager is running or has queued the bean, and only then refreshes the bean
 * from EffectUtils. Exceptions raised inside the manager go to the context's error reporter, if
 * one is present.
 */
package com.ss.android.ugc.aweme.editSticker.text.effect

import com.ss.android.ugc.aweme.editSticker.EditStickerContext
import com.ss.android.ugc.aweme.editSticker.common.EffectUtils
import com.ss.android.ugc.aweme.editSticker.common.StickerBean
import com.ss.android.ugc.aweme.editSticker.downloader.core.DownloadManager
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.TaskCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.ErrorCallback

/**
 * @description: 下载管理类
 */
class EffectDownloadManager<T : StickerBean>(
    private val resAction: (suspend (T) -> Unit)? = null
) : TrabeculaInfo<T> {

    /**
     * Built lazily on first use, with 3 as its first argument and a factory that carries
     * resAction. Retries are off, queued tasks start automatically and noReentrance is set.
     */
    private val downloader by lazy {
        DownloadManager<T, Void>(3, EffectTextDownloadTaskFactory(resAction)).apply {
            maxRetry = 0
            autoStart = true
            noReentrance = true
            errorCallback = object : ErrorCallback {
                override fun onError(e: Exception) {
                    EditStickerContext.getErrorReporter()?.report(e)
                }
            }
        }
    }

    /**
     * 返回 bean 的下载状态码，必要时先刷新 bean 的状态
     */
    override fun checkStatus(bean: T): Int {
        // Branch order matters. A bean already marked downloaded or downloading returns 4 without
        // asking the manager, and 8 means the manager is running or has queued the bean. Only in
        // the remaining case is bean.status rewritten from EffectUtils, which gives 4 if the bean
        // is now downloading and 2 otherwise.
        return when {
            bean.isDownloaded() -> 4
            bean.isDownloading() -> 4
            downloader.isDownloading(bean) || downloader.isQueued(bean) -> 8
            else -> {
                bean.status = EffectUtils.getStatus(bean.effect)
                if (bean.isDownloading()) 4 else 2
            }
        }
    }

    fun startAll() {
        downloader.startAll()
    }

    fun enqueueAll(beans: List<T>) {
        // An empty list is ignored and never reaches the manager.
        if (beans.isNotEmpty()) {
            downloader.enqueueAll(beans)
        }
    }

    fun isDownloading(bean: T): Boolean {
        // A downloaded bean also yields 4, so it counts as downloading; 8 counts as downloading too.
        return when (checkStatus(bean)) {
            4 -> true
            8 -> true
            else -> false
        }
    }

    fun download(bean: T, callback: TaskCallback<T, Void>) {
        downloader.download(bean, callback)
    }

    /**
     * Unlike download, this accepts a null callback.
     */
    fun startTask(bean: T, callback: TaskCallback<T, Void>?) {
        downloader.startTask(bean, callback)
    }

    fun downloadPriority(bean: T, callback: TaskCallback<T, Void>?) {
        downloader.downloadPriority(bean, callback)
    }

    companion object
}
