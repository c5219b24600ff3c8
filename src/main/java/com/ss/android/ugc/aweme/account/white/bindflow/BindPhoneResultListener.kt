/*
 * On button 1, reports a successful bind to the controller's fragment when it is a
 * OneKeyBindFragment, then reports the result and dismisses the dialog.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.callback.DialogResultListener
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindFragment

class BindPhoneResultListener(private val controller: BindingFlowController) : DialogResultListener {
    override fun onDialogButtonClick(fragment: DialogFragment, which: Int) {
        if (PatchProxy.proxy(arrayOf(fragment, which), this, patchRedirect, false, 50516).isSupported) {
            return
        }
        if (which == 1) {
            // Other fragment types are not notified, but the result is still reported and the
            // dialog still dismissed.
            val target = controller.fragment
            if (target is OneKeyBindFragment) {
                target.onBindResult(true)
            }
            controller.reportResult(true, true)
            fragment.dismiss()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
