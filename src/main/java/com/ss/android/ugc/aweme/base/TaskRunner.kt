/*
 * Runs jobs one at a time, in posting order, on a single HandlerThread. That thread starts when
 * the first job is posted or delayed, and the instance is a lazily created singleton.
 */
package com.ss.android.ugc.aweme.base

import android.os.Handler
import android.os.HandlerThread

/** One background thread for small, delayable jobs. */
class TaskRunner private constructor() {
    /**
     * The thread starts here on the first run or runDelayed call, and nothing in this class quits
     * it.
     */
    private val handler: Handler by lazy {
        val thread = HandlerThread("task-runner")
        thread.start()
        Handler(thread.looper)
    }

    fun run(task: Runnable) {
        handler.post(task)
    }

    fun runDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }

    companion object {
        @JvmStatic
        val instance: TaskRunner by lazy { TaskRunner() }
    }
}
