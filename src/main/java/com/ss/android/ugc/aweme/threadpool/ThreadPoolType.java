package com.ss.android.ugc.aweme.threadpool;

/**
 * Shapes of pool {@link ExecutorProvider} can make.
 */
public enum ThreadPoolType {
    /** A fixed number of threads ({@link ThreadPoolOptions#threadCount}). */
    FIXED,
    /** One thread: tasks run one after another in submission order. */
    SERIAL
}
