package com.ss.android.ugc.tools.utils

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A thread pool over a priority queue: a submitted task keeps its own order (it is Comparable), so
 * the queue takes the most urgent task first.
 */
class PriorityThreadPool(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {

    override fun <T> newTaskFor(runnable: Runnable, value: T): RunnableFuture<T> = PriorityFuture(runnable, value)

    override fun <T> newTaskFor(callable: Callable<T>): RunnableFuture<T> = PriorityFuture(callable)

    private class PriorityFuture<T> : FutureTask<T>, Comparable<PriorityFuture<*>> {
        private val task: Any

        constructor(runnable: Runnable, value: T) : super(runnable, value) {
            task = runnable
        }

        constructor(callable: Callable<T>) : super(callable) {
            task = callable
        }

        @Suppress("UNCHECKED_CAST")
        override fun compareTo(other: PriorityFuture<*>): Int =
            (task as? Comparable<Any>)?.compareTo(other.task) ?: 0
    }
}
