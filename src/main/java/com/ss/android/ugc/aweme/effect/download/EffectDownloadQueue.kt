package com.ss.android.ugc.aweme.effect.download

import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.EffectTaskFactory
import com.ss.android.ugc.aweme.effect.task.TaskCallback
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener

/**
 * Runs effect tasks built by [factory], at most [maxConcurrent] at a time; the others wait in the
 * order they were added. A failed task is told to [mTaskCallback] with its exception.
 * [lServersType], [multipleUrl] and [resetDurationEnable] are the download settings the queue's
 * owner picks (server type, several download urls, duration reset).
 */
class EffectDownloadQueue<Param : Any, Target : Any>(
    private val maxConcurrent: Int,
    private val factory: EffectTaskFactory<Param, Target>
) {
    @JvmField
    var lServersType: Int = 0
    @JvmField
    var multipleUrl: Boolean = false
    @JvmField
    var resetDurationEnable: Boolean = false
    @JvmField
    var mTaskCallback: TaskCallback? = null

    private val waiting = ArrayDeque<EffectTask<Param, Target>>()
    private val running = mutableListOf<EffectTask<Param, Target>>()

    /** Hears each task's start, end and failure. */
    var listener: TaskListener<Param, Target>? = null

    private val taskListener = object : TaskListener<Param, Target> {
        override fun onStart(task: EffectTask<Param, Target>) {
            listener?.onStart(task)
        }

        override fun onFinish(task: EffectTask<Param, Target>) {
            finished(task)
            listener?.onFinish(task)
        }

        override fun onError(task: EffectTask<Param, Target>) {
            finished(task)
            mTaskCallback?.onError(task.error?.exception ?: Exception(task.error?.message ?: "effect task ${task.taskId} failed"))
            listener?.onError(task)
        }
    }

    /** Queues the param's task, and starts it if fewer than maxConcurrent run. */
    fun add(param: Param): EffectTask<Param, Target> {
        val task = factory.createTask(param)
        synchronized(this) { waiting.addLast(task) }
        startWaiting()
        return task
    }

    fun addAll(params: List<Param>): List<EffectTask<Param, Target>> = params.map { add(it) }

    /** Tasks queued or running. */
    fun pendingCount(): Int = synchronized(this) { waiting.size + running.size }

    private fun finished(task: EffectTask<Param, Target>) {
        synchronized(this) { running.remove(task) }
        startWaiting()
    }

    private fun startWaiting() {
        while (true) {
            val next = synchronized(this) {
                if (running.size >= maxConcurrent || waiting.isEmpty()) null
                else waiting.removeFirst().also { running.add(it) }
            } ?: return
            next.start(taskListener)
        }
    }
}
