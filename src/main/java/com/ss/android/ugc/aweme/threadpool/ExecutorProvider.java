/*
 * Builds named daemon thread pools from ThreadPoolOptions and lazily keeps one shared fixed pool.
 * createExecutor makes a single-thread executor for SERIAL and a fixed pool for any other type.
 * getTaskExecutor builds the shared pool on its first call, using double-checked locking on the
 * class. getExecutor and backgroundExecutor return that same instance.
 */
package com.ss.android.ugc.aweme.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the app's thread pools, and holds the shared one for short background tasks.
 */
public final class ExecutorProvider {
    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees the fully built
     * pool; it is written only inside the synchronized block.
     */
    private static volatile ExecutorService taskExecutor;

    private ExecutorProvider() {
    }

    private static ThreadFactory factory(String name) {
        // Each factory has its own counter, so one pool's threads are named name-1, name-2 and so
        // on as they are created. Daemon threads do not keep the JVM alive at exit.
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public static ExecutorService createExecutor(ThreadPoolOptions options) {
        // SERIAL ignores threadCount; FIXED gets threadCount threads, which the builder keeps at 1
        // or more.
        if (options.type == ThreadPoolType.SERIAL) {
            return Executors.newSingleThreadExecutor(factory(options.name));
        }
        return Executors.newFixedThreadPool(options.threadCount, factory(options.name));
    }

    /** Shared pool, sized to the CPU count, for short background tasks (requests, parsing). */
    public static ExecutorService getTaskExecutor() {
        if (taskExecutor == null) {
            synchronized (ExecutorProvider.class) {
                if (taskExecutor == null) {
                    // At least two threads, even on a one-core device; for example, 8 cores give
                    // threads aweme-task-1 to aweme-task-8.
                    int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
                    taskExecutor = createExecutor(ThreadPoolOptions.newBuilder(ThreadPoolType.FIXED)
                            .threadCount(threads).name("aweme-task").build());
                }
            }
        }
        return taskExecutor;
    }

    public static ExecutorService getExecutor() {
        return getTaskExecutor();
    }

    public static ExecutorService backgroundExecutor() {
        return getTaskExecutor();
    }
}
