/*
 * On the positive dialog button, reports a result, closes the dialog and finishes the activity
 * that hosts the controller's fragment.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.callback.DialogResultListener

class ExitFlowResultListener(private val controller: BindingFlowController) : DialogResultListener {
    override fun onDialogButtonClick(fragment: DialogFragment, which: Int) {
        if (PatchProxy.proxy(arrayOf(fragment, which), this, patchRedirect, false, 50517).isSupported) {
            return
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            controller.reportResult(false, true)

            // The dialog is dismissed before the activity finishes; if the fragment has no
            // activity, the finish step is skipped.
            fragment.dismiss()
            controller.fragment.activity?.finish()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
