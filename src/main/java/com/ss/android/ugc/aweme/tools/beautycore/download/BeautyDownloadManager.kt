/*
 * Tracks and queues downloads of beauty effects built from ComposerBeauty items. getDownloadState
 * gives 4 when an effect can be used as it is (it is unlisted in BeautyEffectUtils or its
 * config.json is on disk), 8 when a BeautyDownload for it is running or queued, and 2 otherwise.
 * isDownloaded is true only for state 4. Callers add tasks with addPriorityTask and run them with
 * startQueue. Every method first asks PatchProxy and returns that result when it reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.tools.beautycore.download

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beautycore.BeautyDownload
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.task.EffectDownloadTaskFactory
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ErrorReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.download.base.EffectDownloadState
import com.ss.android.ugc.aweme.tools.beautydepencd.download.queue.DownloadQueue
import com.ss.android.ugc.aweme.tools.beautydepencd.download.queue.callback.DownloadCallback
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.ErrorCallback
import com.ss.android.ugc.effectmanager.EffectConfiguration

/**
 * 美颜专用下载器
 */
class BeautyDownloadManager(configuration: EffectConfiguration) {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; it is shared by all instances.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Handed to the queue below, which uses this factory to run the downloads.
     */
    val downloader = EffectDownloadTaskFactory(configuration)

    /**
     * Built once, on the first getDownloadManager call, so later calls reuse one queue and its
     * task state.
     */
    private val downloadQueue by lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 193048)
        if (result.isSupported) {
            result.result as DownloadQueue<BeautyDownload, Void>
        } else {
            // Sets retry count to 0 and turns on autoDrain and noReentrance; the 3 and the factory
            // are passed to DownloadQueue unchanged.
            DownloadQueue<BeautyDownload, Void>(3, downloader).apply {
                retryCount = 0
                autoDrain = true
                noReentrance = true
                errorCallback = object : ErrorCallback {
                    override fun onError(exception: Exception?) {
                        if (PatchProxy.proxy(arrayOf(exception), this, changeQuickRedirect, false, 193047).isSupported) {
                            return
                        }
                        // Queue errors are only logged, and the exception may be null.
                        ErrorReporter.logException(exception)
                    }
                }
            }
        }
    }

    /**
     * 判断某个美妆或漫画是否已经下载好了
     */
    fun isDownloaded(beautyBean: ComposerBeauty): Boolean {
        val result = PatchProxy.proxy(arrayOf(beautyBean), this, changeQuickRedirect, false, 193057)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A running or queued effect gives 8, so it counts as not downloaded until its files make
        // isDownloadable true.
        return 4 == getDownloadState(beautyBean)
    }

    /**
     * [beautyBean] 美妆或漫画
     * return 当前特效的下载状态
     */
    @EffectDownloadState.State
    fun getDownloadState(beautyBean: ComposerBeauty): Int {
        val result = PatchProxy.proxy(arrayOf(beautyBean), this, changeQuickRedirect, false, 193053)
        if (result.isSupported) {
            return result.result as Int
        }
        // This check comes before the queue lookup, so an effect whose files exist reads as 4 even
        // while a task for it is still queued.
        if (isDownloadable(beautyBean)) {
            return 4
        }
        // Each lookup wraps the bean in a new BeautyDownload, so a match depends on how the queue
        // compares BeautyDownload values.
        return if (getDownloadManager().isRunningTask(BeautyDownload(beautyBean)) || getDownloadManager().isInQueue(BeautyDownload(beautyBean))) {
            8
        } else 2
    }

    /**
     * 不需要下载的认为是已下载完成，直接使用
     */
    private fun isDownloadable(beautyBean: ComposerBeauty): Boolean {
        val result = PatchProxy.proxy(arrayOf(beautyBean), this, changeQuickRedirect, false, 193058)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // An effect id that BeautyEffectUtils does not index gives a negative index and returns
        // true at once; an indexed id returns true only when config.json is in its unzip folder.
        return if (BeautyEffectUtils.indexOfEffect(beautyBean.effect.effectId) < 0) {
            true
        } else BeautyEffectFiles.hasConfigFile(beautyBean)
    }

    /**
     * 启动下载
     */
    fun startQueue() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 193049).isSupported) {
            return
        }
        getDownloadManager().start()
    }

    fun addPriorityTask(beautyDownload: BeautyDownload, force: Boolean = true, callback: DownloadCallback? = null) {
        if (PatchProxy.proxy(arrayOf(beautyDownload, force, callback), this, changeQuickRedirect, false, 193050).isSupported) {
            return
        }
        // The callback reaches the queue unchanged and may be null.
        getDownloadManager().addPriorityTask(beautyDownload, callback)
    }

    /**
     * The class itself reaches the queue only through this method.
     */
    fun getDownloadManager(): DownloadQueue<BeautyDownload, Void> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 193055)
        return if (result.isSupported) {
            result.result as DownloadQueue<BeautyDownload, Void>
        } else downloadQueue
    }
}
