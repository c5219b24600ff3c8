package com.ss.android.ugc.aweme.account.white.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Runs a task only while the lifecycle owner is resumed. At most one task waits for the next
 * resume.
 */
class LifeCycleTask : LifecycleObserver {
    @JvmField
    var hasRun: Boolean = false
    private var pendingTask: (() -> Unit)? = null
    private var resumed = false

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun afterResumeRun() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 50332).isSupported) {
            return
        }
        resumed = true
        // The deferred task runs once on ON_RESUME and is then dropped.
        pendingTask?.let { task ->
            task()
            pendingTask = null
            hasRun = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun afterStopRun() {
        // Calls made between ON_PAUSE and the next ON_RESUME are deferred.
        resumed = false
    }

    fun runWhenResumed(runnable: () -> Unit) {
        if (PatchProxy.proxy(arrayOf<Any?>(runnable), this, patchRedirect, false, 50333).isSupported) {
            return
        }
        if (resumed) {
            runnable()
            hasRun = true
        } else {
            // A later call replaces a task that is still waiting, so the earlier one never runs.
            pendingTask = runnable
        }
    }

    /** Whether a task was handed over (execute) since the last reset. */
    @JvmField
    var triggered: Boolean = false

    /** Hands over a task to run once resumed (runWhenResumed), marking this one triggered. */
    fun execute(runnable: () -> Unit) {
        triggered = true
        runWhenResumed(runnable)
    }

    companion object {
        // Hot-patch redirect, set by the patch framework
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
