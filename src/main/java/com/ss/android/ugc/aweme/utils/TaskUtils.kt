package com.ss.android.ugc.aweme.utils

import android.os.Handler
import android.os.Looper
import bolts.Task
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider

/** Runs work off or on the main thread, and tells whether a bolts Task ended well. */
object TaskUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(runnable: Runnable) {
        ExecutorProvider.getExecutor().execute(runnable)
    }

    /** Runs at once on the main thread, else posts there. */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) = runOnUiThread(runnable)

    /** Completed, without fault and not cancelled. */
    @JvmStatic
    fun isSuccessful(task: Task<*>?): Boolean = task != null && task.isCompleted && !task.isFaulted && !task.isCancelled

    @JvmStatic
    fun isSucceeded(task: Task<*>?): Boolean = isSuccessful(task)

    @JvmStatic
    fun isSuccess(task: Task<*>?): Boolean = isSuccessful(task)

    @JvmStatic
    fun isTaskSuccessful(task: Task<*>?): Boolean = isSuccessful(task)

    /** Successful, or cancelled (skipped on purpose). */
    @JvmStatic
    fun isSuccessOrSkip(task: Task<*>?): Boolean = isSuccessful(task) || task?.isCancelled == true
}
