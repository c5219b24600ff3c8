/*
 * Deduplicates downloads by the string from getTaskKey and runs them on a shared priority thread
 * pool. download looks up or creates a PrioritizedTask while holding the taskRegistry lock, and
 * only the call that created the task subscribes ResultConsumer and submits the task.
 * ProgressFunction, which each task is given, calls the subclass's startDownload with a
 * CallbackAdapter and blocks until that adapter completes a future, then reports the outcome to
 * the observer. ResultConsumer runs on an io thread and drops the registry entry once SUCCESS or
 * FAILED arrives, so a later request for the same key starts a fresh task.
 */
package com.ss.android.ugc.tools.effect.download

import android.os.Build
import com.google.common.util.concurrent.SettableFuture
import com.ss.android.ugc.tools.download.api.DownloadCallback
import com.ss.android.ugc.tools.download.api.DownloadEvent
import com.ss.android.ugc.tools.download.api.DownloadManager
import com.ss.android.ugc.tools.download.api.DownloadObserver
import com.ss.android.ugc.tools.download.api.DownloadStatus
import com.ss.android.ugc.tools.utils.ErrorHandlers
import com.ss.android.ugc.tools.utils.PriorityThreadPool
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * 下载任务管理器
 * 请求相同下载任务(通过getTaskKey区分相同任务)时，返回同一个Observable
 */
abstract class AbstractDownloader<KEY, RESULT, INFO> constructor(
        private val maxConcurrency: Int
) : DownloadManager<KEY, RESULT, INFO> {
    companion object {
        private object ThreadPoolHelper {
            // On API 20..23 a ClassCastException thrown by this call is ignored
            fun allowCoreTimeout(executor: PriorityThreadPool, value: Boolean) {
                val version = Build.VERSION.SDK_INT
                if (version in 20..23) {
                    try {
                        executor.allowCoreThreadTimeOut(true)
                    } catch (e: Exception) {
                        if (e !is ClassCastException) {
                            throw e
                        }
                    }
                } else {
                    executor.allowCoreThreadTimeOut(true)
                }
            }
        }
    }

    /**
     * Collects every task's events in one stream; toSerialized keeps onNext calls from several io
     * threads from overlapping.
     */
    private val resultSubject = PublishSubject.create<DownloadEvent<KEY, RESULT>>().toSerialized()

    /**
     * Maps the string from getTaskKey to its live task; every write here happens under this map's
     * own monitor, so lookup-or-create and removal cannot interleave.
     */
    private val taskRegistry = ConcurrentHashMap<String, PrioritizedTask<KEY, RESULT>>()

    /**
     * Read only when a task is created and captured by its ProgressFunction, so setObserver
     * affects only tasks created afterwards.
     */
    private var observer: DownloadObserver<KEY, INFO>? = null

    fun setObserver(observer: DownloadObserver<KEY, INFO>) {
        this.observer = observer
    }

    protected abstract fun getTaskKey(key: KEY): String

    protected abstract fun startDownload(key: KEY, callback: DownloadCallback<KEY, RESULT, INFO>)

    /**
     * Built on the first download. The core size is the smaller of twice the processors plus one
     * and maxConcurrency: with 4 processors and maxConcurrency 3 it is min(9, 3) = 3. Idle
     * threads, core ones included, end after 8000 ms, and queued tasks wait in a
     * PriorityBlockingQueue.
     */
    private val executor = lazy {
        PriorityThreadPool(
                Math.min(Runtime.getRuntime().availableProcessors() * 2 + 1, maxConcurrency), maxConcurrency,
                8000, TimeUnit.MILLISECONDS, PriorityBlockingQueue())
                .apply { ThreadPoolHelper.allowCoreTimeout(this, true) }
    }

    /**
     * Gives each new task the next id, starting at 0.
     */
    private val idGenerator = AtomicInteger(0)

    override fun download(
            key: KEY,
            urgent: Boolean
    ): Observable<DownloadEvent<KEY, RESULT>> {
        val task: PrioritizedTask<KEY, RESULT>
        var isNew: Boolean
        var event: DownloadEvent<KEY, RESULT>? = null
        // The lock makes lookup-or-create and the urgent/PENDING decision a single step, so two
        // callers with the same task key cannot both create a task.
        synchronized(taskRegistry) {
            isNew = false
            task = taskRegistry.getOrPut(getTaskKey(key)) {
                PrioritizedTask(key,
                        idGenerator.getAndIncrement(),
                        ProgressFunction(observer),
                        urgent,
                ).apply { isNew = true }
            }
            // PENDING is emitted only for urgent requests on new or not yet started tasks
            if (isNew || task.subject.value == null) {
                if (urgent) {
                    // Only ever raises the flag: an urgent request on a task that has no event yet
                    // marks it urgent, while a non-urgent request leaves the flag as it was.
                    task.urgent = urgent
                    event = DownloadEvent(DownloadStatus.PENDING, key, null, null)
                }
            }
        }

        // Emitted outside the lock, so the subject's subscribers do not run while taskRegistry is
        // held.
        event?.let { task.subject.onNext(it) }

        // Only the creating call subscribes and submits, so each registry entry runs once; later
        // callers get the same subject.
        if (isNew) {
            task.subject
                    .observeOn(Schedulers.io())
                    .subscribe(ResultConsumer(), ErrorHandlers.errorHandler)
            task.future = (executor.value as ExecutorService).submit(task)
        }
        return task.subject
    }

    /**
     * Returns null when no task is registered for the key. Otherwise it returns the last event's
     * state, which is null if there has been no event yet, paired with the urgent flag. A finished
     * task also gives null once ResultConsumer has removed it.
     */
    override fun getDownloadState(key: KEY): Pair<DownloadStatus?, Boolean>? {
        return taskRegistry[getTaskKey(key)]?.let {
            it.subject.value?.state to it.urgent
        }
    }

    /**
     * Removes the registry entry before forwarding a terminal event, so a retry after FAILED
     * creates and submits a new task.
     */
    private inner class ResultConsumer : Consumer<DownloadEvent<KEY, RESULT>> {
        override fun accept(event: DownloadEvent<KEY, RESULT>) {
            if (event.state == DownloadStatus.SUCCESS || event.state == DownloadStatus.FAILED) {
                synchronized(taskRegistry) {
                    taskRegistry.remove(getTaskKey(event.key))
                }
            }
            resultSubject.onNext(event)
        }
    }

    /**
     * Runs a download synchronously, turning the callback-style startDownload into a returned
     * RESULT and reporting outcomes to the captured observer.
     */
    private inner class ProgressFunction(private val observer: DownloadObserver<KEY, INFO>?) : BiFunction<KEY, (Int) -> Unit, RESULT> {
        override fun apply(key: KEY, progressSubject: (Int) -> Unit): RESULT = downloadWithProgress(key, progressSubject)

        private fun downloadWithProgress(key: KEY, progressSubject: (Int) -> Unit): RESULT {
            // future.get() below blocks this thread until the adapter sets the future;
            // SettableFuture keeps only the first value set, so any callback after that is
            // ignored.
            val future = SettableFuture.create<DownloadResult<KEY, RESULT, INFO>>()
            val adapter = CallbackAdapter(future, progressSubject)
            try {
                startDownload(key, adapter)
                // key, result, success, info, duration, exception
                val (k, result, success, info, duration, exception) = future.get()
                // A null result means onFailure was called: the observer gets that failure's info
                // and duration, and WrappedException carries the cause out.
                if (result == null) {
                    observer?.onFailure(k, duration, exception, info)
                    throw WrappedException(exception)
                }
                // success is true only for plain onSuccess, which has no info or duration, so the
                // observer hears only of successes that came through onSuccessWithInfo.
                if (!success) {
                    observer?.onSuccess(k, duration, info)
                }
                return result
            } catch (e: Exception) {
                // A WrappedException was already reported above and interruptions are not
                // reported. Any other error, such as one thrown by startDownload, reaches the
                // observer with duration 0 and null info before it is rethrown.
                if (e !is WrappedException && e !is InterruptedException) {
                    observer?.onFailure(key, 0, e, null)
                }
                throw e
            }
        }

        /**
         * Turns each DownloadCallback call into a DownloadResult on the future and forwards
         * progress directly.
         */
        private inner class CallbackAdapter(
                private val future: SettableFuture<DownloadResult<KEY, RESULT, INFO>>,
                private val progressSubject: (Int) -> Unit) : DownloadCallback<KEY, RESULT, INFO> {
            override fun onProgress(key: KEY, progress: Int) {
                progressSubject(progress)
            }

            override fun onFailure(key: KEY, exception: Exception?, info: INFO, duration: Long) {
                future.set(DownloadResult(key, null, false, info, duration, exception))
            }

            override fun onSuccess(key: KEY, result: RESULT) {
                future.set(DownloadResult(key, result, true, null, null, null))
            }

            override fun onSuccessWithInfo(key: KEY, result: RESULT, info: INFO, duration: Long) {
                future.set(DownloadResult(key, result, false, info, duration, null))
            }
        }
    }
}
