/*
 * Turns the effect service's ready callback into a Bolts task. finish casts its argument to
 * EffectPlatformClient and resolves taskSource with it, even when it is null. Calls after the
 * first are ignored because trySetResult is used.
 */
package com.ss.android.ugc.aweme.qrcode.scan

import bolts.TaskCompletionSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformClient
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService

class ReadyCallbackAdapter(val taskSource: TaskCompletionSource<EffectPlatformClient>) : IAVEffectService.IAVEffectReadyCallback {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun finish(t: Any?) {
        // A non-null argument of any other type throws ClassCastException here.
        val platform = t as EffectPlatformClient?
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(platform), this, patchRedirect, false, 162036).isSupported) {
            return
        }
        taskSource.trySetResult(platform)
    }
}
