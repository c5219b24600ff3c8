/*
 * Runs one unit of work with optional start and finish notifications. run looks up a LoadCallback
 * registered under the task id and calls onStart, then execute, then onFinish. Subclasses supply
 * execute and release. cancel sets a flag and schedules release on the TaskExecutor.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.callback.ListenerRegistry
import com.ss.ugc.effectplatform.callback.LoadCallback
import foundation.base.executor.TaskExecutor
import com.ss.ugc.effectplatform.callback.EffectListener
import com.ss.ugc.effectplatform.model.ExceptionResult

/**
 * 任务基类
 *
 * 1.(如果有callback) 2.执行真正任务 3.(如果有callback)
 */
abstract class BaseTask(private var taskId: String?,
                                 private val callbackRegistry: ListenerRegistry? = null) {
    /**
     * The flag is checked only once in run, before execute, so setting it after execute has begun
     * does not stop that work.
     */
    protected var canceled: Boolean = false

    fun getTaskId(): String {
        return taskId ?: "0"
    }

    /** Set once the task has ended, with whether it succeeded. */
    var succeeded: Boolean? = null
        private set

    fun finish(success: Boolean, exception: ExceptionResult?) {
        succeeded = success
    }

    abstract fun execute()
    abstract fun release()

    fun postOnExecutor(task:()->Unit){
        TaskExecutor.execute(object :Runnable{
            override fun run() {
                task.invoke()
            }
        })
    }

    fun run() {
        taskId?.let {
            (callbackRegistry?.getListener(it) as? LoadCallback<*>)?.onStart()
        }
        // A task canceled before run still gets onStart, but execute and onFinish are skipped.
        if (canceled) {
            return
        }
        execute()
        taskId?.let {
            ((callbackRegistry?.getListener(it) as? LoadCallback<*>)?.onFinish())
        }
    }

    fun cancel() {
        canceled = true
        postOnExecutor {
            release()
        }
    }
}
