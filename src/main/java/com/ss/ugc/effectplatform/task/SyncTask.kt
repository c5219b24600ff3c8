/*
 * Holds at most one SyncListener and forwards start, progress, error, result and finish events to
 * it. Each notify method does nothing while no listener is set. start is empty here and is meant
 * to be overridden. The task is passed to every callback explicitly, so a listener can tell which
 * task fired.
 */
package com.ss.ugc.effectplatform.task

import com.ss.ugc.effectplatform.model.ExceptionResult
import platform.base.core.ListenerHolder

open class SyncTask<T> {
    private val listenerHolder = ListenerHolder<SyncListener<T>>(null)
    //是否同步完成
    var synced: Boolean = false

    open fun start() {

    }

    fun notifyStart(syncTask: SyncTask<T>) {
        listenerHolder.value?.apply {
            onStart(syncTask)
        }
    }

    fun notifyProgress(syncTask: SyncTask<T>, total: Int, current: Long) {
        listenerHolder.value?.apply {
            onProgress(syncTask, total, current)
        }
    }

    open fun notifyError(syncTask: SyncTask<T>, e: ExceptionResult) {
        listenerHolder.value?.apply {
            onError(syncTask, e)
        }
    }

    open fun notifyResult(syncTask: SyncTask<T>, result: T?) {
        listenerHolder.value?.apply {
            onResult(syncTask, result)
        }
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    fun setListener(listener: SyncListener<T>) {
        listenerHolder.value = listener
    }

    fun notifyFinish(syncTask: SyncTask<T>) {
        listenerHolder.value?.apply {
            onFinish(syncTask)
        }
    }
}
