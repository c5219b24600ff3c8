/*
 * Handles the fetch of the first effect that CategoryListCallback starts, and completes that
 * callback's taskSource. On success it switches the controller's scanner to the effect's unzipped
 * files, using the numeric effect id and the controller tag. On failure it passes the effect
 * manager's exception to the task. onStart does nothing beyond the redirect check.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

class EffectLoadCallback(val outer: CategoryListCallback) : EffectFetchListener {


    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onStart(effect: Effect) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this, patchRedirect, false, 162031).isSupported) {
            return
        }
    }

    override fun onFail(effect: Effect?, exception: com.ss.android.ugc.effectmanager.common.task.EffectTask2) {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect, exception), this, patchRedirect, false, 162032).isSupported) {
            return
        }
        outer.taskSource.trySetError(exception.exception)
    }

    override fun onSuccess(t : Effect?) {
        val effect = t as Effect
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(effect), this, patchRedirect, false, 162030).isSupported) {
            return
        }
        // If the scanner is null, the switch is skipped but the task still succeeds, unlike
        // EffectSwitchListener, which fails in that case.
        outer.controller.scanner?.switchEffectWithTag(effect.unzipPath, effect.effectId.toInt(), outer.controller.tag, "")
        outer.taskSource.trySetResult(null as Void?)
    }
}
