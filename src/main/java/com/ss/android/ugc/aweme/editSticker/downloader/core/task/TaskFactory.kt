/*
 * Builds download tasks and takes the id from the injected generator when none is given; that
 * generator produces random UUIDs by default.
 */
package com.ss.android.ugc.aweme.editSticker.downloader.core.task

abstract class TaskFactory<T, R>(private val idGenerator: IdGenerator = UuidIdGenerator()) {

    abstract fun createTask(param: T, taskId: String): DownloadTask<T, R>

    fun createTask(param: T): DownloadTask<T, R> {
        return createTask(param, idGenerator.generateId())
    }
}
