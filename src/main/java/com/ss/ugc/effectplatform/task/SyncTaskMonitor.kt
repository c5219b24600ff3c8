package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.model.ExceptionResult
import platform.base.task.TaskExecutor

/** Starts sync tasks on the platform's executor and tells each task's listener what it does. */
class SyncTaskMonitor(private val executor: () -> TaskExecutor?) {

    fun <T> addTaskListener(task: SyncTask<T>, listener: SyncListener<Any?>) {
        task.setListener(object : SyncListener<T> {
            override fun onStart(syncTask: SyncTask<T>) = listener.onSuccess(syncTask)
            override fun onProgress(syncTask: SyncTask<*>, progress: Int, totalSize: Long) =
                listener.onProgress(syncTask, progress, totalSize)
            override fun onError(syncTask: SyncTask<T>, e: ExceptionResult) = listener.onFailed(syncTask, e)
            override fun onResult(syncTask: SyncTask<T>, result: T?) {
                if (result != null) listener.onResponse(syncTask, result) else listener.onCancel(syncTask)
            }
        })
    }

    /** Runs the task: on the executor when there is one, else here. */
    fun through(task: SyncTask<*>) {
        val runner = executor()
        if (runner != null) runner.execute(Runnable { task.start() }) else task.start()
    }
}
