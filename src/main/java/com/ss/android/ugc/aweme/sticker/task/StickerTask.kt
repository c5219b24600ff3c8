/*
 * Base task listener whose start and error hooks are final no-ops, leaving onFinish as the single
 * override point. TaskScheduler calls onFinish after each task finishes, just before starting the
 * next queued one.
 */
package com.ss.android.ugc.aweme.sticker.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effect.task.EffectTask
import com.ss.android.ugc.aweme.effect.task.listener.TaskListener

open class StickerTask<Param : Any, Target> : TaskListener<Param, Target> {
    final override fun onStart(task: EffectTask<Param, Target>) {
        if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 185170).isSupported) {
            return
        }
    }

    /**
     * Does nothing after the PatchProxy check by default; subclasses override it to react to each
     * finished task.
     */
    override fun onFinish(task: EffectTask<Param, Target>) {
        if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 185169).isSupported) {
            return
        }
    }

    final override fun onError(task: EffectTask<Param, Target>) {
        if (PatchProxy.proxy(arrayOf<Any>(task), this, changeQuickRedirect, false, 185171).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
