/*
 * Holds immutable pool settings made through Builder. The type is fixed at newBuilder, threadCount
 * defaults to 1 and name defaults to aweme-pool. build copies the builder's current values, so
 * later builder calls do not change options that were already built.
 */
package com.ss.android.ugc.aweme.threadpool;

/**
 * What pool to make: its type, thread count (FIXED only) and thread name prefix.
 */
public final class ThreadPoolOptions {
    public final ThreadPoolType type;
    public final int threadCount;
    public final String name;

    private ThreadPoolOptions(Builder builder) {
        this.type = builder.type;
        this.threadCount = builder.threadCount;
        this.name = builder.name;
    }

    public static Builder newBuilder(ThreadPoolType type) {
        return new Builder(type);
    }

    public static final class Builder {
        private final ThreadPoolType type;
        private int threadCount = 1;
        private String name = "aweme-pool";

        Builder(ThreadPoolType type) {
            this.type = type;
        }

        public Builder threadCount(int threadCount) {
            // Clamped to at least 1, so zero or a negative count becomes one thread; for example,
            // threadCount(-3) stores 1.
            this.threadCount = Math.max(1, threadCount);
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public ThreadPoolOptions build() {
            return new ThreadPoolOptions(this);
        }
    }
}
