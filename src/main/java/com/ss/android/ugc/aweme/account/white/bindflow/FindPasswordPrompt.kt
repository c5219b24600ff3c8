/*
 * Shows an alert with the given error message, a find-password button and a cancel button. The
 * positive button logs login_pop_confirm and posts the fragment's arguments with
 * next_page_need_to_jump set to the FIND_PASSWORD scene value. The negative button only logs
 * login_pop_cancel.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.content.DialogInterface
import android.os.Bundle
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.lib.AnalyticsHelper
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene

class FindPasswordPrompt(fragment: BaseAccountFlowFragment,
                         private val errorMessage: String) : BaseAccountFlow(fragment) {
    /**
     * Returns true as soon as the dialog is shown, unless patched code supplies its own Boolean;
     * the return value does not wait for a button press.
     */
    override fun showDeactivateDialog(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 50532)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val dialogBuilder = DmtAlertDialog.AlertDialogBuilder(fragment.context)
        dialogBuilder.setMessage(errorMessage)
        dialogBuilder.setPositiveButton(R.string.account_find_password, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, patchRedirect, false, 50530).isSupported) {
                    return
                }
                AnalyticsHelper.onEvent(fragment.context, "login", "login_pop_confirm")
                // When the fragment has no arguments, a fresh Bundle carries the jump key to
                // postActionResult but is not stored back on the fragment.
                val args = fragment.arguments ?: Bundle()
                args.putInt("next_page_need_to_jump", LoginScene.FIND_PASSWORD.value)
                fragment.postActionResult(args)
            }
        })
        dialogBuilder.setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                if (PatchProxy.proxy(arrayOf(dialogInterface, i), this, patchRedirect, false, 50531).isSupported) {
                    return
                }
                AnalyticsHelper.onEvent(fragment.context, "login", "login_pop_cancel")
            }
        })
        // The builder is used once here, so each call to this method creates and shows a new
        // alert.
        dialogBuilder.create().show()
        return true
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
