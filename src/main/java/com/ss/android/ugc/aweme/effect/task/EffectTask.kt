/*
 * Base class for effect tasks. It holds an input param, an id, a result or error, a retry count
 * and a state kept in an AtomicInteger. start() fires onStart only the first time it runs. If
 * isCached() is true, start() then sets state 3 and calls onComplete at once; otherwise it sets
 * state 2 and hands control to the subclass's execute().
 */
package com.ss.android.ugc.aweme.effect.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effect.task.callback.TaskListener
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class EffectTask<Param : Any, Target : Any?>(
    mTaskId: String,
    param: Param
) {
    @JvmField
    var param: Param
    /**
     * Starts at -1, but the init block sets it to 0 before the constructor returns.
     */
    private var state = AtomicInteger(-1)
    @JvmField
    var taskId: String
    @JvmField
    var started: AtomicBoolean
    @JvmField
    var isCanceled: Boolean = false

    // When true, the task is marked done without running execute()
    open fun isCached(): Boolean {
        return false
    }

    @JvmField
    var result: Target? = null
    @JvmField
    var error: TaskResult? = null
    @JvmField
    var retries: Int = 0

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    abstract fun execute(callback: TaskListener<Param, Target>)
    /**
     * Does nothing beyond the patch hook, so calling it before onComplete only gives a patch a
     * place to run.
     */
    private fun prepareCallback(callback: TaskListener<Param, Target>) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 93093).isSupported) {
            return
        }
    }

    fun setState(state: Int) {
        val mState = state
        if (PatchProxy.proxy(arrayOf(mState), this, changeQuickRedirect, false, 93094).isSupported) {
            return
        }
        this.state.set(mState)
    }

    fun start(callback: TaskListener<Param, Target>) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 93092).isSupported) {
            return
        }
        // Later start() calls, such as retries, skip onStart and go straight to the cached check
        // or execute().
        if (!started.get()) {
            started.set(true)
            callback.onStart(this)
        }
        // A cached task never reaches execute(), and onComplete runs synchronously on the thread
        // that called start().
        if (isCached()) {
            setState(3)
            prepareCallback(callback)
            callback.onComplete(this)
        } else {
            setState(2)
            execute(callback)
        }
    }

    fun getState(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 93095)
        if (result.isSupported) {
            return result.result as Int
        }
        return state.get()
    }

    /**
     * init runs after the property initializers above, so the -1 state is replaced by 0.
     */
    init {
        this.taskId = mTaskId
        this.param = param
        started = AtomicBoolean(false)
        setState(0)
    }
}
