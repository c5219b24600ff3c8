package com.ss.android.ugc.aweme.common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background executor of small jobs (event logging and the like). */
object TaskExecutors {
    private val EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "aweme-task").also { it.isDaemon = true }
    }

    @JvmStatic
    fun executor(): ExecutorService = EXECUTOR
}
