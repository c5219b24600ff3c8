package com.ss.android.ugc.aweme.tools.beautydepencd.download.queue

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.tools.beautydepencd.download.queue.callback.DownloadCallback
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.DownloadTask
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.ErrorCallback
import com.ss.android.ugc.aweme.tools.beautydepencd.download.task.TaskFactory
import com.ss.android.ugc.aweme.tools.beautydepencd.download.api.callback.DownloadCallback as QueueListener
import com.ss.android.ugc.aweme.tools.beautydepencd.download.core.callback.DownloadCallback as TaskCallback

/**
 * Runs downloads, at most [maxRunning] at once, in the order they were added (priority ones
 * first). Downloads are matched by equality of what was asked for: with [noReentrance] one
 * already queued or running is not added again. A failed one is tried again [retryCount] times,
 * then reported to [errorCallback] and the listeners. With [autoDrain] an added download starts
 * at once; otherwise the queue waits for [start]. The listeners hear on the main thread, one at a
 * time, whatever thread a download ends on.
 */
class DownloadQueue<Param, Target>(
    private val maxRunning: Int,
    private val factory: TaskFactory<Param, Target>
) {
    var retryCount: Int = 0
    var autoDrain: Boolean = false
    var noReentrance: Boolean = false
    var errorCallback: ErrorCallback? = null

    private val waiting = ArrayDeque<Entry<Param, Target>>()
    private val running = ArrayList<Entry<Param, Target>>()
    private val listeners = ArrayList<QueueListener<Param, Target>>()
    private var started = false
    private val main = Handler(Looper.getMainLooper())

    private class Entry<Param, Target>(
        val param: Param,
        val task: DownloadTask<Param, Target>,
        val callback: DownloadCallback?
    ) {
        var tries = 0
    }

    fun addListener(listener: QueueListener<Param, Target>) = synchronized(this) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: QueueListener<Param, Target>) = synchronized(this) {
        listeners.remove(listener)
    }

    fun isRunningTask(param: Param): Boolean = synchronized(this) { running.any { it.param == param } }

    fun isInQueue(param: Param): Boolean = synchronized(this) { waiting.any { it.param == param } }

    fun addTask(param: Param, callback: DownloadCallback? = null) = add(param, callback, false)

    fun addPriorityTask(param: Param, callback: DownloadCallback? = null) = add(param, callback, true)

    private fun add(param: Param, callback: DownloadCallback?, first: Boolean) {
        synchronized(this) {
            if (noReentrance && (isRunningTask(param) || isInQueue(param))) {
                return
            }
            val entry = Entry(param, factory.createTask(param), callback)
            if (first) waiting.addFirst(entry) else waiting.addLast(entry)
        }
        if (autoDrain || started) {
            drain()
        }
    }

    /** Starts the queue: the waiting downloads run, and later ones as they are added. */
    fun start() {
        started = true
        drain()
    }

    private fun drain() {
        while (true) {
            val entry = synchronized(this) {
                if (running.size >= maxRunning || waiting.isEmpty()) {
                    return
                }
                waiting.removeFirst().also { running.add(it) }
            }
            run(entry)
        }
    }

    private fun run(entry: Entry<Param, Target>) {
        entry.tries++
        entry.task.running.set(true)
        entry.task.setState(1)
        notifyListeners { it.onStart(entry.param) }
        entry.task.execute(object : TaskCallback<Param, Target> {
            override fun onSuccess(task: DownloadTask<Param, Target>) {
                task.running.set(false)
                synchronized(this@DownloadQueue) { running.remove(entry) }
                entry.callback?.onFinish(entry.param, true, null, null)
                notifyListeners { it.onSuccess(entry.param, task.target) }
                drain()
            }

            override fun onFailure(task: DownloadTask<Param, Target>) {
                task.running.set(false)
                synchronized(this@DownloadQueue) { running.remove(entry) }
                if (entry.tries <= retryCount) {
                    synchronized(this@DownloadQueue) { waiting.addFirst(entry) }
                } else {
                    val result = task.lastResult
                    errorCallback?.onError(result?.exception ?: Exception(result?.message ?: "download failed"))
                    entry.callback?.onFinish(entry.param, false, result?.code, result?.message)
                    notifyListeners { it.onFail(entry.param, result?.code, result?.message, result?.exception) }
                }
                drain()
            }
        })
    }

    private fun notifyListeners(call: (QueueListener<Param, Target>) -> Unit) {
        val snapshot = synchronized(this) { ArrayList(listeners) }
        main.post { snapshot.forEach(call) }
    }
}
