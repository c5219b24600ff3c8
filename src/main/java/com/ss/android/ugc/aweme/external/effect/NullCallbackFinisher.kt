/*
 * Invoking this function object finishes the non-null ready callback with null, unless a Robust
 * patch takes over the call.
 */
package com.ss.android.ugc.aweme.external.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService

class NullCallbackFinisher(private val callback: IAVEffectService.IAVEffectReadyCallback) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() = finishWithNull()

    private fun finishWithNull() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94745).isSupported) {
            return
        }

        // This is the same null value that RequirementsFetcher sends when a fetch fails.
        callback.finish(null)
    }
}
