/*
 * Each added item becomes an Entry holding a task from the factory and the callbacks waiting on
 * it; entries sit in queue until startAll moves them into running, which is keyed by the item,
 * while fewer than maxConcurrent run. A finished or failed task leaves running, tells its
 * callbacks, and with autoStart lets the next entries start. queue and running are not
 * synchronized.
 */
package com.ss.android.ugc.aweme.editSticker.downloader.core

import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.DownloadTaskCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.callback.TaskCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.DownloadTask
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.ErrorCallback
import com.ss.android.ugc.aweme.editSticker.downloader.core.task.TaskFactory
import java.util.LinkedList

/**
 * Downloads items with tasks from the factory, at most maxConcurrent at once; the others wait in
 * the queue (priority ones first). With autoStart a download starts as soon as a place is free;
 * with noReentrance an item already queued or downloading is not added again. A failed task is
 * tried again up to maxRetry times. Calls come on one thread (the main one).
 */
class DownloadManager<T, R>(
    private val maxConcurrent: Int,
    private val factory: TaskFactory<T, R>
) {
    var maxRetry = 0
    var autoStart = true
    var noReentrance = false
    var errorCallback: ErrorCallback? = null

    /**
     * callbacks gathers every caller waiting on the same item; tries counts the failures so far.
     */
    private class Entry<T, R>(val task: DownloadTask<T, R>, val callbacks: MutableList<TaskCallback<T, R>>, var tries: Int = 0)

    private val queue = LinkedList<Entry<T, R>>()
    private val running = LinkedHashMap<T, Entry<T, R>>()

    fun isDownloading(bean: T) = running.containsKey(bean)

    fun isQueued(bean: T) = queue.any { it.task.param == bean }

    fun download(bean: T, callback: TaskCallback<T, R>) = add(bean, callback, false)

    fun downloadPriority(bean: T, callback: TaskCallback<T, R>?) = add(bean, callback, true)

    /** Starts this item now, past the queue. */
    fun startTask(bean: T, callback: TaskCallback<T, R>?) {
        // Reuses the running or queued entry for the item, else makes a new one; it runs even when
        // maxConcurrent are already running.
        val entry = running[bean] ?: queue.firstOrNull { it.task.param == bean }?.also { queue.remove(it) }
            ?: Entry(factory.createTask(bean), mutableListOf())
        callback?.let { entry.callbacks.add(it) }
        if (!running.containsKey(bean)) run(entry)
    }

    fun enqueueAll(beans: List<T>) {
        beans.forEach { add(it, null, false) }
    }

    fun startAll() {
        // With maxConcurrent 2 and three queued entries, two start and the third waits for one of
        // them to end.
        while (running.size < maxConcurrent && queue.isNotEmpty()) run(queue.poll()!!)
    }

    private fun add(bean: T, callback: TaskCallback<T, R>?, priority: Boolean) {
        val existing = running[bean] ?: queue.firstOrNull { it.task.param == bean }
        // Without noReentrance a second entry, with its own task, is queued even for an item
        // already present.
        if (existing != null && noReentrance) {
            callback?.let { existing.callbacks.add(it) }
            return
        }
        val entry = Entry(factory.createTask(bean), callback?.let { mutableListOf(it) } ?: mutableListOf())
        entry.task.priority = priority
        if (priority) queue.addFirst(entry) else queue.add(entry)
        if (autoStart) startAll()
    }

    private fun run(entry: Entry<T, R>) {
        running[entry.task.param] = entry
        entry.task.started.set(true)
        try {
            entry.task.execute(object : DownloadTaskCallback<T, R> {
                override fun onSuccess(task: DownloadTask<T, R>) {
                    running.remove(task.param)
                    entry.callbacks.forEach { it.onSuccess(task.param, task.target) }
                    if (autoStart) startAll()
                }

                override fun onFailed(task: DownloadTask<T, R>) {
                    running.remove(task.param)
                    // tries is compared before it grows: with maxRetry 2, failures at tries 0 and
                    // 1 put the entry back at the front of the queue, and the third failure is
                    // reported, so three tries in all.
                    if (entry.tries++ < maxRetry) {
                        queue.addFirst(entry)
                    } else {
                        // When the result has no exception, one is made from its message.
                        val exception = task.taskResult?.exception ?: Exception(task.taskResult?.message)
                        errorCallback?.onError(exception)
                        entry.callbacks.forEach { it.onFailed(task.param, exception) }
                    }
                    if (autoStart) startAll()
                }
            })
        } catch (e: Exception) {
            // execute threw before reporting: the entry is dropped and reported at once, without
            // retry, and nothing else is started.
            running.remove(entry.task.param)
            errorCallback?.onError(e)
            entry.callbacks.forEach { it.onFailed(entry.task.param, e) }
        }
    }
}
