// Stand-in for the maker's async task library (com.ss.android.async.task.executor), which no registry
// serves: runs submitted work on a shared background pool.
package com.ss.android.async.task.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static Future<?> submit(Runnable task) {
        return POOL.submit(task);
    }
}
