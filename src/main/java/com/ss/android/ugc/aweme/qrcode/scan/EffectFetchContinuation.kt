/*
 * Runs after a preceding Bolts task and then fetches a given effect through the controller's
 * effect platform. An EffectSwitchListener reports the fetch outcome on taskSource. The preceding
 * task's result is not inspected, so the fetch starts whatever that task's outcome.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import bolts.Continuation
import bolts.Task
import bolts.TaskCompletionSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect

class EffectFetchContinuation(
    val controller: QrEffectController,
    val effect: Effect,
    val taskSource: TaskCompletionSource<Void>
) : Continuation<Void, Void> {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun then(task: Task<Void>): Void? {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(task), this, patchRedirect, false, 162028)
        if (result.isSupported) {
            return result.result as Void?
        }
        controller.effectPlatform()!!.fetchEffect(effect, EffectSwitchListener(this))
        // Returns at once; the fetch result reaches callers only through taskSource.
        return null
    }
}
