/*
 * Invoking this function object finishes the optional ready callback with an empty string array,
 * unless a Robust patch takes over the call.
 */
package com.ss.android.ugc.aweme.external.effect

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.services.external.ability.IAVEffectService

class EmptyRequirementsFinisher(private val callback: IAVEffectService.IAVEffectReadyCallback?) : () -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() = finishEmpty()

    private fun finishEmpty() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 94749).isSupported) {
            return
        }

        // This passes an empty array rather than null, and a null callback makes the call do
        // nothing.
        callback?.finish(emptyArray<String>())
    }
}
