/*
 * Relays each stage of a background sync task back to its EffectFetchTask, and every listener call
 * is handed to task.postCallback instead of being run directly. Start, failure and success reach
 * both the config's optional event listener and the task's own listener. Progress reaches only a
 * listener that can take download progress. Failure and success are also passed to
 * task.reportResult before any callback is posted, while cancellation only posts a step that drops
 * the task's listener.
 */
package com.ss.android.ugc.effectmanager.effect.favorite.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.SyncTask
import com.ss.android.ugc.effectmanager.common.task.TaskError
import com.ss.android.ugc.effectmanager.common.task.TaskListener
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener
import com.ss.android.ugc.effectmanager.effect.task.result.EffectResponse

/**
 * Forwards the states of a sync task to the fetch task's event listener and callback listener.
 */
class FetchTaskListener(
        private val task: EffectFetchTask,
        private val result: EffectResponse
) : TaskListener<EffectResponse> {

    /**
     * The Robust hot-patch hook is shared by every instance and consulted at the top of each
     * method and each posted block.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStart(syncTask: SyncTask<*>) {
        // Each method first asks PatchProxy, under its own fixed method number, whether an
        // installed patch takes over; if so, it returns at once and none of its own steps run.
        val patch = PatchProxy.proxy(arrayOf<Any?>(syncTask), this, changeQuickRedirect, false, 204336)
        if (patch.isSupported) {
            return
        }
        task.postCallback {
            val patch1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 204333)
            if (patch1.isSupported) {
                return@postCallback
            }
            task.config.eventListener?.onFetchStart(task.effect)
            val listener = task.listener
            // The type check means a listener that is not an IFetchEffectListener gets no start
            // notice, though the event listener still does.
            if (listener is IFetchEffectListener) {
                listener.onStart(task.effect)
            }
        }
    }

    override fun onProgress(syncTask: SyncTask<*>, progress: Int, totalSize: Long) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(syncTask, progress, totalSize), this, changeQuickRedirect, false, 204334)
        if (patch.isSupported) {
            return
        }
        task.postCallback {
            val patch1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 204331)
            if (patch1.isSupported) {
                return@postCallback
            }
            val listener = task.listener
            // Progress goes only to listeners that implement IEffectDownloadProgressListener.
            if (listener is IEffectDownloadProgressListener) {
                // The effect comes from the response passed in at construction, not from
                // task.effect.
                listener.onProgress(result.effect, progress, totalSize)
            }
        }
    }

    override fun onError(syncTask: SyncTask<*>, e: TaskError) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(syncTask, e), this, changeQuickRedirect, false, 204337)
        if (patch.isSupported) {
            return
        }
        // The result is reported on the calling thread before the callback is queued, so it is
        // recorded even if a patch later skips the posted block.
        task.reportResult(false, e)
        task.postCallback {
            val patch1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 204330)
            if (patch1.isSupported) {
                return@postCallback
            }
            task.config.eventListener?.onFetchFailed(task.effect, e)
            val listener = task.listener
            if (listener is IFetchEffectListener) {
                listener.onFail(task.effect, e)
            }
        }
    }

    override fun onSuccess(syncTask: SyncTask<*>, response: EffectResponse) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(syncTask, response), this, changeQuickRedirect, false, 204338)
        if (patch.isSupported) {
            return
        }
        // Success is reported with no error before the callback is queued, matching the order used
        // for failures.
        task.reportResult(true, null)
        task.postCallback {
            val patch1 = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 204332)
            if (patch1.isSupported) {
                return@postCallback
            }
            task.config.eventListener?.onFetchSuccess(task.effect)
            val listener = task.listener
            // Any non-null listener is told of success, not only an IFetchEffectListener, and it
            // receives the response's effect.
            listener?.onSuccess(response.effect)
        }
    }

    override fun onCancel(syncTask: SyncTask<*>) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(syncTask), this, changeQuickRedirect, false, 204335)
        if (patch.isSupported) {
            return
        }
        task.postCallback {
            // Cancel fires no event. Once the listener is cleared, any later callback finds
            // task.listener null and makes no listener call.
            task.listener = null
        }
    }
}
