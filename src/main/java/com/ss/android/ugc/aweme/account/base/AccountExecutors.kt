package com.ss.android.ugc.aweme.account.base

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.threadpool.ExecutorProvider
import java.util.concurrent.Executor

/** The account module's threads: background work (executor, io) and results on the main thread. */
object AccountExecutors {
    @JvmField
    val executor: Executor = ExecutorProvider.getExecutor()

    @JvmField
    val io: Executor = ExecutorProvider.backgroundExecutor()

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val callbackExecutor: Executor = Executor { command ->
        if (Looper.myLooper() == Looper.getMainLooper()) command.run() else mainHandler.post(command)
    }
}
