/*
 * Runs queued parameters one at a time: the factory turns each into a task, the task is started,
 * and the next parameter is taken only when that task reports onFinish. start begins the chain on
 * a background thread, so addTasks must run first, or the queue may be found empty and
 * onSuccess(null) reported at once. Results and errors reach the FaceStickerCallback through post,
 * which delivers them on the main thread and drops any Exception they throw. queue and
 * currentParam are touched from the caller's thread, the background thread and whatever thread a
 * task reports from.
 */
package com.ss.android.ugc.aweme.sticker.task

import android.os.Handler
import android.os.Looper
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.EffectTaskFactory
import com.ss.android.ugc.aweme.effect.task.listener.TaskListener
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Callable

class TaskScheduler<Param : Any, Target : Any>(
    private val execTask: EffectTaskFactory<Param, Target>,
    @JvmField val listener: FaceStickerCallback<Param, Target>,
    @JvmField val onTaskExecListener: StickerTask<Param, Target>

) {
    /**
     * Last parameter taken from the queue; it stays set after the queue drains.
     */
    @JvmField
    var currentParam: Param? = null

    private val queue: Queue<Param> = LinkedList()

    /**
     * Bound to the main looper, so posted callbacks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The main thread is looked up once and cached for isMainThread.
     */
    private val lazyMainThread: Lazy<Thread> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185202)
        if (result.isSupported) {
            result.result as Thread
        } else {
            Looper.getMainLooper().thread
        }

    }

    /**
     * Bridges each running task back to the scheduler; this same instance is passed to every task
     * started.
     */
    private val taskListener: TaskListener<Param, Target> =
        object : TaskListener<Param, Target> {
            override fun onStart(task: EffectTask<Param, Target>) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(task),
                        this,
                        changeQuickRedirect,
                        false,
                        185199
                    ).isSupported
                ) {
                    return
                }
            }

            override fun onFinish(task: EffectTask<Param, Target>) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(task),
                        this,
                        changeQuickRedirect,
                        false,
                        185198
                    ).isSupported
                ) {
                    return
                }
                // The outside listener sees the finished task before the next one is started.
                onTaskExecListener.onFinish(task)
                // Advancing here is what chains the tasks; a task that never calls onFinish leaves
                // the rest of the queue waiting.
                runNext()
            }

            override fun onError(task: EffectTask<Param, Target>) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(task),
                        this,
                        changeQuickRedirect,
                        false,
                        185200
                    ).isSupported
                ) {
                    return
                }
                // onError only reports to the callback and does not call runNext, so the queue
                // advances only if the task also reports onFinish.
                post {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185197).isSupported) {
                        return@post Unit
                    }
                    var exception: Exception? = null
                    val effectError = task.error
                    if (effectError?.exception != null) {
                        exception = effectError.exception
                    }

                    // With no task.error, code, message and exception are all null.
                    listener.onError(
                        task.param,
                        if (effectError?.code != null) effectError.code else null,
                        if (effectError?.message != null) effectError.message else null,
                        exception
                    )

                }
            }
        }

    private fun getMainThread(): Thread {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185212)
        return if (result.isSupported) {
            result.result as Thread
        } else lazyMainThread.value
    }


    private fun isMainThread(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            185207
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return getMainThread() == Thread.currentThread()
    }

    fun start() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185206).isSupported) {
            return
        }
        // Tasks are created and started off the calling thread, on a Bolts background thread.
        Task.callInBackground(Callable<Unit> {
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185201).isSupported) {
                runNext()
            }
            Unit
        })
    }

    fun addTasks(tasks: List<Param>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tasks),
                this,
                changeQuickRedirect,
                false,
                185210
            ).isSupported
        ) {
            return
        }
        queue.addAll(tasks)
    }

    fun post(action: () -> Any) {
        if (PatchProxy.proxy(arrayOf<Any>(action), this, changeQuickRedirect, false, 185209).isSupported) {
            return
        }
        // Already on the main thread: the action runs inline, so the callback happens before post
        // returns.
        if (isMainThread()) {
            runSafely(action)
        } else {
            handler.post {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185205).isSupported) {
                    return@post
                }
                runSafely(action)
            }
        }
    }


    /**
     * The loop exists only to retry when poll yields null; every other path returns after one
     * step.
     */
    fun runNext() {
        while (true) {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185208).isSupported) {
                return
            }
            if (queue.isEmpty()) {
                // Queue drained: the success callback carries no target.
                post {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185203).isSupported) {
                        return@post Unit
                    }
                    listener.onSuccess(null)
                }
                return
            }
            currentParam = this.queue.poll()
            val param = currentParam ?: continue
            // createTask comes from the factory; the task then reports back through taskListener.
            val task = execTask.createTask(param)
            try {
                task.start(taskListener)
            } catch (e: Exception) {
                // If start throws, the error is posted and runNext returns without continuing, so
                // the remaining params stay queued and onSuccess is not sent.
                post {
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 185204).isSupported) {
                        return@post Unit
                    }

                    listener.onError(
                        currentParam!!,
                        null,
                        null,
                        e
                    )
                }
            }
            return
        }
    }

    /**
     * Any Exception from the action is dropped; Errors still propagate.
     */
    fun runSafely(function: () -> Any) {
        if (PatchProxy.proxy(arrayOf<Any>(function), this, changeQuickRedirect, false, 185211).isSupported) {
            return
        }
        try {
            function()
        } catch (ignored: Exception) {
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
