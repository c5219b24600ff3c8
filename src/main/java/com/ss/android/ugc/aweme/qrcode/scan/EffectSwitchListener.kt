/*
 * Handles the fetch that EffectFetchContinuation starts, and settles that continuation's
 * taskSource. A successful fetch is applied only when the effect still equals the controller's
 * pendingEffect and a scanner exists. A superseded effect cancels the task, a missing scanner
 * fails it, and otherwise the scanner switches to the effect's unzipped files and the task
 * succeeds. Fetch failures forward the effect manager's exception.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class EffectSwitchListener(val outer: EffectFetchContinuation) : EffectFetchListener {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStart(effect: Effect) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this, patchRedirect, false, 162026).isSupported) {
            return
        }
    }

    override fun onFail(effect: Effect?, exception: com.ss.android.ugc.effectmanager.common.task.EffectTask2) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect, exception), this, patchRedirect, false, 162027).isSupported) {
            return
        }
        outer.taskSource.trySetError(exception.exception)
    }

    override fun onSuccess(t : Effect?) {
        val effect = t as Effect
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this, patchRedirect, false, 162025).isSupported) {
            return
        }
        // A different effect was requested meanwhile: cancel this one
        if (effect != outer.controller.pendingEffect) {
            outer.taskSource.trySetCancelled()
            return
        }
        if (outer.controller.scanner == null) {
            // The error carries no message, so callers cannot tell this case from other failures
            // by its text.
            outer.taskSource.trySetError(Exception())
            return
        }
        outer.controller.scanner!!.switchEffectWithTag(effect.unzipPath, effect.effectId.toInt(), outer.controller.tag, "")
        outer.taskSource.trySetResult(null as Void?)
    }
}
