/*
 * Callback that moves the binding flow back a step through the controller when its action fires.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.callback.SimpleCallback

class ReturnToPreviousListener(private val controller: BindingFlowController) : SimpleCallback {
    override fun onAction() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 50515).isSupported) {
            return
        }
        // Same body as ExitFlowListener; the only difference is the class name.
        controller.goBack()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
