/*
 * Runs queued Runnables one per display frame using Choreographer callbacks. TaskFrameCallback
 * holds a reference to its queue, takes the oldest entry from pendingTasks on each frame, runs it,
 * and then posts itself again.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame

import android.view.Choreographer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FrameTaskQueue {

    @JvmField
    var pendingTasks = mutableListOf<Runnable>()
    @JvmField
    var isScheduled = false
    @JvmField
    var frameCallback = TaskFrameCallback(this)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class TaskFrameCallback(private val queue: FrameTaskQueue) : Choreographer.FrameCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        // Runs at most one queued task per frame and keeps itself scheduled.
        override fun doFrame(frameTimeNanos: Long) {
            val proxy = PatchProxy.proxy(arrayOf(frameTimeNanos), this, changeQuickRedirect, false, 66675)
            if (proxy.isSupported) {
                return
            }
            if (queue.pendingTasks.isNotEmpty()) {
                // removeAt(0) keeps first-in first-out order, so three queued tasks run on three
                // successive frames.
                val task = queue.pendingTasks.removeAt(0)
                task.run()
            }
            // The callback reposts itself even when the list is empty, so it keeps firing on every
            // later frame.
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
}
