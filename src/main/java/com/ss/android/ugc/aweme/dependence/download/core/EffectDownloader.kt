/*
 * Runs download tasks from a queue guarded by the downloader's own lock. nextTasks moves tasks
 * from the front of pending into running, up to the limit. run tells the listeners, then downloads
 * or skips. finish records each outcome, re-queues a fresh task on failure while tries remain, and
 * tells the listeners outside the lock. Passing a DownloadStartTask to start pulls the next batch;
 * with isAutoStart set, every finish does the same, so the queue keeps draining in the thread that
 * finished.
 */
package com.ss.android.ugc.aweme.dependence.download.core

import com.ss.android.ugc.aweme.dependence.download.base.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.dependence.download.base.listener.DownloadListener
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadSource
import com.ss.android.ugc.aweme.dependence.download.base.task.DownloadTask
import com.ss.android.ugc.aweme.dependence.download.core.callback.DownloadErrorCallback

/**
 * The older beauty copy's download queue: tasks made by [source] for each item, at most
 * [maxRunning] at a time (one when serial); a failed task is run again up to [retryCount] times.
 */
class EffectDownloader<Param, Result>(
    private val maxRunning: Int,
    source: DownloadSource<Param, out Result?>
) {
    // A source of nullable results serves a downloader of the same results: the types differ
    // only in nullability.
    @Suppress("UNCHECKED_CAST")
    private val source = source as DownloadSource<Param, Result>

    /**
     * Extra tries per item. With 2, the first and second failures re-queue the item; the third
     * makes the count 3 and the item is dropped.
     */
    var retryCount = 0
    var isAutoStart = false
    var isSerial = false
    /**
     * Gets exceptions thrown while a task is checked, downloaded or skipped; that task then counts
     * as failed.
     */
    var errorCallback: DownloadErrorCallback? = null

    private val pending = ArrayList<DownloadTask<Param, Result>>()
    private val running = ArrayList<DownloadTask<Param, Result>>()
    private val done = HashSet<Param>()
    /**
     * Failures in a row for each item, cleared on success and compared with retryCount in finish.
     */
    private val failures = HashMap<Param, Int>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<DownloadListener>()

    /** Is told of each task's start and end, with the task's item. */
    fun addListener(listener: DownloadListener) {
        listeners.addIfAbsent(listener)
    }

    @Synchronized
    fun isDownloading(param: Param): Boolean =
        pending.any { it.mParam == param } || running.any { it.mParam == param }

    @Synchronized
    fun isDownloaded(param: Param): Boolean = param in done

    /** Runs the pending tasks the limit allows. */
    fun start(task: Runnable) = task.run()

    @Synchronized
    private fun nextTasks(): List<DownloadTask<Param, Result>> {
        // A maxRunning of 0 or below still allows one task. With 3 allowed, 1 running and 5
        // pending, two tasks move.
        val limit = if (isSerial) 1 else maxOf(1, maxRunning)
        val next = ArrayList<DownloadTask<Param, Result>>()
        while (pending.isNotEmpty() && running.size < limit) {
            val task = pending.removeAt(0)
            running.add(task)
            next.add(task)
        }
        return next
    }

    private fun run(task: DownloadTask<Param, Result>) {
        val callback = object : DownloadTaskCallback<Param, Result> {
            override fun onSuccess(task: DownloadTask<Param, Result>) = finish(task, true)

            override fun onFailed(task: DownloadTask<Param, Result>) = finish(task, false)
        }
        listeners.forEach { it.onDownloadStart(task.mParam) }
        try {
            if (task.needDownload()) {
                task.download(callback)
            } else {
                task.onDownloadSkipped(callback)
                // A second finish for the same task returns at once, because the task has already
                // left running.
                finish(task, true)
            }
        } catch (e: Exception) {
            errorCallback?.onDownloadError(e)
            finish(task, false)
        }
    }

    private fun finish(task: DownloadTask<Param, Result>, success: Boolean) {
        synchronized(this) {
            // A task that is not in running was already finished, so listeners and retries happen
            // once per task.
            if (!running.remove(task)) return
            if (success) {
                done.add(task.mParam)
                failures.remove(task.mParam)
            } else {
                val failed = (failures[task.mParam] ?: 0) + 1
                failures[task.mParam] = failed
                // The retry is a new task that the source builds for the same item and task id,
                // added at the back of pending.
                if (failed <= retryCount) pending.add(source.createTask(task.mParam, task.mTaskId))
            }
            Unit
        }
        listeners.forEach {
            if (success) {
                it.onDownloadSuccess(task.mParam, task.mResult)
            } else {
                val error = task.mError
                it.onDownloadFailed(task.mParam, error?.code, error?.message, error?.cause as? Exception)
            }
        }
        // Starts the next tasks synchronously inside this call, so a chain of tasks that finish at
        // once nests these calls.
        if (isAutoStart) start(DownloadStartTask(this))
    }

    /** Starts the queue's next tasks. */
    class DownloadStartTask<Param, Result>(private val downloader: EffectDownloader<Param, Result>) : Runnable {
        override fun run() {
            for (task in downloader.nextTasks()) downloader.run(task)
        }
    }
}
