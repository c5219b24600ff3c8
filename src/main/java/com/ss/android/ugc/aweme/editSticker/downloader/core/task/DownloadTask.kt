/*
 * Holds one download job's id, input, result, priority flag and thread-safe progress. Subclasses
 * implement execute and report their outcome through the given callback.
 */
package com.ss.android.ugc.aweme.editSticker.downloader.core.task

import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.DownloadTaskCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * @description: 封装一个下载 Task 的信息，包括 task 的状态
 */
abstract class DownloadTask<T, R>(var taskId: String, var param: T) {

    var target: R? = null
    var taskResult: TaskResult? = null
    var priority: Boolean = false
    var started = AtomicBoolean(false)
    var progressValue: Int = 0

    /**
     * Starts at -1, but init sets it to 0 right away, so a new task reports progress 0.
     */
    private var progress = AtomicInteger(-1)

    init {
        progress.set(0)
    }

    abstract fun execute(callback: DownloadTaskCallback<T, R>)
    /**
     * Tasks cannot be cancelled unless a subclass overrides this.
     */
    open fun isCancelable(): Boolean {
        return false
    }

    fun setProgress(progress: Int) {
        this.progress.set(progress)
    }

    fun getProgress(): Int {
        return this.progress.get()
    }
}
