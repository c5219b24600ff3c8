/*
 * Handles a dialog button in the one-key bind flow: it reports a result, tells a
 * OneKeyBindFragment target that binding succeeded, and dismisses the dialog.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.callback.DialogResultListener
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyBindFragment

/**
 * 弹框按钮的回调，只处理点击确认按钮（BUTTON_POSITIVE）的情况
 */
class OneKeyBindResultListener(private val controller: BindingFlowController) : DialogResultListener {
    override fun onDialogButtonClick(fragment: DialogFragment, which: Int) {
        if (PatchProxy.proxy(arrayOf(fragment, which), this, patchRedirect, false, 50513).isSupported) {
            return
        }
        // BUTTON_POSITIVE is -1, so this does not match the 1 tested by BindPhoneResultListener.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Unlike BindPhoneResultListener, the result is reported before the fragment is
            // notified.
            controller.reportResult(false, false)

            val target = controller.fragment
            if (target is OneKeyBindFragment) {
                target.onBindResult(true)
            }
            fragment.dismiss()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
