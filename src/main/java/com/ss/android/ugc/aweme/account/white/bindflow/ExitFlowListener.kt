/*
 * Callback that moves the binding flow one step back through the controller when its action fires.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.callback.SimpleCallback

class ExitFlowListener(private val controller: BindingFlowController) : SimpleCallback {
    override fun onAction() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 50518).isSupported) {
            return
        }
        // Same body as ReturnToPreviousListener; both only delegate to controller.goBack().
        controller.goBack()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
