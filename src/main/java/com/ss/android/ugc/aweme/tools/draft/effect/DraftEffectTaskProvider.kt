/*
 * Acts as a factory function for the draft effect download queue: each invoke builds a new queue
 * around DraftEffectTaskFactory, sets its flags, and attaches an error callback that logs through
 * UploadLogger.
 */
package com.ss.android.ugc.aweme.tools.draft.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.effect.download.EffectDownloadQueue
import com.ss.android.ugc.aweme.effect.task.TaskCallback
import com.ss.android.ugc.aweme.shortvideo.util.UploadLogger
import com.ss.android.ugc.effectmanager.effect.model.Effect

object DraftEffectTaskProvider: () -> EffectDownloadQueue<Effect, Void> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): EffectDownloadQueue<Effect, Void> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            194353
        )
        // Nothing is cached, so every invoke returns a distinct queue with its own callback;
        // callers wanting a shared queue must keep the result.
        return if (result.isSupported) result.result as EffectDownloadQueue<Effect, Void> else EffectDownloadQueue<Effect, Void>(3, DraftEffectTaskFactory()).apply {
            this.lServersType = 0
            this.multipleUrl = true
            this.resetDurationEnable = true
            // Errors from tasks are only logged here, not rethrown or passed back to the caller.
            this.mTaskCallback = object : TaskCallback {
                override fun onError(exception: Exception) {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(exception),
                            this,
                            changeQuickRedirect,
                            false,
                            194352
                        ).isSupported
                    ) {
                        return
                    }
                    UploadLogger.logException(exception)
                }
            }
        }
    }
}
