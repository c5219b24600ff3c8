/*
 * Holds an AccountCountDownView and, when called as a no-argument function, drains its
 * pendingCallback. The field is nulled after the call, so a second invoke does nothing unless
 * another callback is stored.
 */
package com.ss.android.ugc.aweme.account.white.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Runs the view's pending callback once and then clears it.
class CallbackInvoker internal constructor(private val view: AccountCountDownView) : Function0<Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51417).isSupported) {
            return
        }

        // Clearing comes after the call, so a callback that throws stays stored.
        view.pendingCallback?.invoke()
        view.pendingCallback = null
    }
}
