package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.model.ExceptionResult

/**
 * Hears a SyncTask. The task itself tells start, progress, error, result and finish; a
 * SyncTaskMonitor tells its own listeners the same events as onSuccess (the work started),
 * onProgress, onFailed, onResponse and onCancel.
 */
interface SyncListener<T> {
    fun onStart(syncTask: SyncTask<T>) {}
    fun onProgress(syncTask: SyncTask<*>, progress: Int, totalSize: Long) {}
    fun onError(syncTask: SyncTask<T>, e: ExceptionResult) {}
    fun onResult(syncTask: SyncTask<T>, result: T?) {}
    fun onFinish(syncTask: SyncTask<T>) {}

    fun onSuccess(syncTask: SyncTask<*>) {}
    fun onFailed(syncTask: SyncTask<*>, e: ExceptionResult) {}
    fun onResponse(syncTask: SyncTask<*>, data: Any) {}
    fun onCancel(syncTask: SyncTask<*>) {}
}
