/*
 * Click handler invoked with the AccountManagementModel of a tapped account. Tapping the current
 * user does nothing; otherwise it logs click_switch_account. When
 * VcdHelper.needSwitchVerification() holds and the uid is missing from the stored switch history,
 * it shows a confirmation dialog whose confirm button hands off to
 * SwitchVerificationDialogListener and returns. Otherwise it calls activity.switchAccount
 * directly.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.vcd.VcdHelper
import com.ss.android.ugc.aweme.common.EventTracker

internal class AccountSwitchClickHandler(
    private val activity: VcdAccountActivity
) : (AccountManagementModel) -> Unit {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun invoke(model: AccountManagementModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(model), this, patchRedirect, false, 49938).isSupported) {
            return
        }
        if (model.uid == ModuleStore.getCurUserId()) {
            return
        }
        EventTracker.onEvent("click_switch_account", EventParamsBuilder.newBuilder().appendParam("to_status", activity.toStatus(model)).params)
        if (VcdHelper.needSwitchVerification()) {
            // Verification is only needed for a uid that was never switched to before
            val uid = model.uid
            val verifyResult = PatchProxy.proxy(arrayOf<Any?>(uid), activity, VcdAccountActivity.patchRedirect, false, 49962)
            // Example: uid "5" with history ["3","5"] gives false, so the switch happens at once;
            // uid "7" gives true. A null uid never requires verification.
            val shouldVerify = if (verifyResult.isSupported) {
                verifyResult.result as Boolean
            } else if (uid != null) {
                val history = Keva.getRepo("vcd_repo").getStringArray("switch_uid_history", arrayOf<String>())
                history == null || !history.contains(uid)
            } else {
                false
            }
            if (shouldVerify) {
                if (!PatchProxy.proxy(arrayOf<Any?>(model), activity, VcdAccountActivity.patchRedirect, false, 49963).isSupported) {
                    com.bytedance.ies.dmt.ui.b.a_2.a_3(activity).a(activity.getString(R.string.multi_account_first_switch_confirm))
                        .b(R.string.cancel, null)
                        .a(R.string.multi_account_switch_confirm, SwitchVerificationDialogListener(activity, model))
                        .a().b()
                    // The switch_account_verify_show event fires only when the dialog is built
                    // here, not when the proxy handles that step.
                    EventTracker.onEvent("switch_account_verify_show", null)
                }
                // Returning here means the switch can only happen later, from the dialog's confirm
                // path.
                return
            }
        }
        activity.switchAccount(model)
    }
}
