/*
 * Base for one download unit: it carries an id and a parameter, tracks progress, cancel and
 * running flags and an atomic state, and leaves the work to execute, which reports through a
 * callback. By default tasks are not cancellable and addCallback does nothing.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.tools.beautydepencd.download.core.callback.DownloadCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class DownloadTask<Param, Target>(taskId: String, param: Param) {

    @JvmField
    var taskId: String = taskId
    @JvmField
    var param: Param = param
    /**
     * Begins at -1 and init sets 0; init must stay below this declaration, since Kotlin runs
     * initializers and init blocks in source order.
     */
    private val state = AtomicInteger(-1)
    @JvmField
    var progress: Int = 0
    @JvmField
    var canceled = false
    @JvmField
    var running = AtomicBoolean(false)
    @JvmField
    var target: Target? = null
    @JvmField
    var lastResult: TaskResult? = null

    init {
        setState(0)
    }

    fun setState(s: Int) {
        // When a patch claims the call, nothing is stored, so the state keeps its old value.
        if (PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 193533).isSupported) {
            return
        }
        state.set(s)
    }

    fun getState(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 193534)
        return if (result.isSupported) (result.result as Int) else state.get()
    }

    open fun isCancellable() = false


    abstract fun execute(callback: DownloadCallback<Param, Target>)

    open fun addCallback(callback: DownloadCallback<Param, Target>) {
        if (PatchProxy.proxy(arrayOf<Any>(callback), this, changeQuickRedirect, false, 193532).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
