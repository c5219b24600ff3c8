/*
 * Relays the effect platform's completion signal to a manager CompletionListener, with no
 * arguments and no conversion.
 */
package com.ss.android.ugc.aweme.effectplatform

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.listener.CompletionListener
import com.ss.ugc.effectplatform.callback.CompletionCallback

class SimpleCompletionCallback(
        private val listener: CompletionListener) : CompletionCallback {

    override fun onComplete() {
        // If a redirect reports this call as supported, the listener is not told of completion.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                        redirectSwitch, false, 93294).isSupported) {
            return
        }
        listener.onComplete()
    }

    companion object {
        @JvmField
        var redirectSwitch: ChangeQuickRedirect? = null
    }
}
