/*
 * Builds download tasks, giving each a fresh id from its id generator, which defaults to random
 * UUIDs; subclasses supply the construction in createTaskWithId.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

abstract class TaskFactory<Param, Target>(private val idGenerator: IdGenerator = UuidIdGenerator()) {


    fun createTask(param: Param): DownloadTask<Param, Target> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(param), this, changeQuickRedirect, false, 193535)
        // Each call draws a new id, so two tasks for the same parameter still get different ids.
        return if (result.isSupported) result.result as DownloadTask<Param, Target> else createTaskWithId(
                param, idGenerator.nextId()
        )
    }

    abstract fun createTaskWithId(
        param: Param, taskId: String
    ): DownloadTask<Param, Target>

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
