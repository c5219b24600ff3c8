/*
 * Confirm-button listener for the first-switch dialog. It logs the confirmation, then asks the
 * verification service to check credentials for model.uid. The verification method is derived from
 * activity.lastLoginMethod, plus its platform when that method is a TPLoginMethod. Success calls
 * activity.switchAccount(model); failure is only logged, and no switch starts.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.content.DialogInterface
import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.IVerificationService
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.login.model.TPLoginMethod
import com.ss.android.ugc.aweme.common.EventTracker
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

internal class SwitchVerificationDialogListener(
    private val activity: VcdAccountActivity,
    private val model: AccountManagementModel
) : DialogInterface.OnClickListener {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun onClick(dialogInterface: DialogInterface?, p1: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, p1), this, patchRedirect, false, 49951).isSupported) {
            return
        }
        if (VcdAccountActivity.isDebug) {
            // Message is built in debug mode only and not reported
            StringBuilder("Starting first switch acc flow, lastLoginMethod: ").append(activity.lastLoginMethod?.getLoginMethodName())
        }
        EventTracker.onEvent("switch_account_verify_confirm", null)
        ExceptionReporter.log(Log.DEBUG, "VcdAccountSwitch", "First time switching, verifying last login method: ${activity.lastLoginMethod?.getLoginMethodName()}")
        // platform is null for any last login method that is not a TPLoginMethod, including a null
        // one.
        val platform = (activity.lastLoginMethod as? TPLoginMethod)?.getPlatform()
        // activity.lastLoginMethod is read as LastLoginMethodLoader last set it, both for
        // getVerificationMethod and for the platform above.
        ModuleStore.getVerificationService().verifyCredential(
            IVerificationService.VerificationRequest(
                activity,
                activity.getVerificationMethod(activity.lastLoginMethod),
                platform,
                model.uid,
                object : IVerificationService.VerificationCallback {
                    override fun onVerificationSuccess() {
                        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 49950).isSupported) {
                            return
                        }
                        // The switch happens only here, after verification succeeds. The
                        // switch_uid_history entry that skips this check next time is written by
                        // AccountSwitchCallback once the switch succeeds.
                        activity.switchAccount(model)
                    }

                    override fun onVerificationFailed(errorMessage: String?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(errorMessage), this, patchRedirect, false, 49949).isSupported) {
                            return
                        }
                        // No UI feedback is given on failure; the error message goes only to the
                        // debug log.
                        ExceptionReporter.log(
                            Log.DEBUG,
                            "VcdAccountSwitch",
                            "Verification failed: $errorMessage"
                        )
                    }
                }
            )
        )
    }
}
