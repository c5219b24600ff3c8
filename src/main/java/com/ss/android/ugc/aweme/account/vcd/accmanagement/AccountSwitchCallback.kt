/*
 * Callback for an account switch request, built with the target model and a Bundle that is passed
 * on after success. On error it clears activity.isSwitching, dismisses the loading dialog, logs
 * the code and message, and shows a toast through the main thread. On success it sends two
 * analytics events and appends the target uid to the stored switch history. It then hands the
 * response and bundle to AccountSwitchHelper.handleSwitchSuccess and dismisses the loading dialog.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.os.Bundle
import android.util.Log
import com.bytedance.ies.dmt.ui.e.c_2
import com.bytedance.keva.Keva
import com.bytedance.sdk.account.api.a.a.b_2
import com.bytedance.sdk.account.api.call.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.AccountSwitchHelper
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.util.AccountErrorUtils
import com.ss.android.ugc.aweme.common.EventTracker
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.utils.DialogUtils
import com.ss.android.ugc.aweme.utils.TaskUtils

internal class AccountSwitchCallback(
    private val activity: VcdAccountActivity,
    private val model: AccountManagementModel,
    private val bundle: Bundle
) : b_2<e>() {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun onError(response: e?, errorCode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(response, errorCode), this, patchRedirect, false, 49955).isSupported) {
            return
        }
        // The toast text is taken from the response here but only shown later, inside the Runnable
        // posted to the main thread.
        val toastStr = AccountErrorUtils.getErrorMessage(response)
        activity.isSwitching = false
        DialogUtils.dismissSafely(activity.getLoadingDialog())
        ExceptionReporter.log(Log.DEBUG, "VcdAccountSwitch", "switchVcdAccount failed, errorCode: $errorCode, errorMsg: ${response?.b}")
        TaskUtils.runOnMainThread(Runnable {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 49952).isSupported) {
                return@Runnable
            }
            c_2.b(activity, toastStr).a()
        })
    }

    override fun onSuccess(response: e?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, patchRedirect, false, 49954).isSupported) {
            return
        }
        EventTracker.onEvent("switch_account_success", EventParamsBuilder.newBuilder().appendParam("to_status", activity.toStatus(model)).params)
        EventTracker.onEvent("login_success", EventParamsBuilder.newBuilder().appendParam("enter_from", "personal_homepage").appendParam("enter_method", "switch_account").appendParam("platform", "vcd").params)
        // Remember the uid so that switching to it again needs no verification
        val uid = model.uid
        if (!PatchProxy.proxy(arrayOf<Any?>(uid), activity, VcdAccountActivity.patchRedirect, false, 49974).isSupported) {
            val history = Keva.getRepo("vcd_repo").getStringArray("switch_uid_history", arrayOf<String>())
            val newHistory = if (history == null) {
                arrayOf(uid)
            } else {
                // Duplicates are dropped, and the uid is appended only when it is absent. History
                // ["1","1","2"] with uid "3" stores ["1","2","3"]. Uid "2" yields null, so nothing
                // is written and any stored duplicates stay as they were.
                history.distinct().takeIf { !it.contains(uid) }?.plus(uid)?.toTypedArray()
            }
            if (newHistory != null) {
                Keva.getRepo("vcd_repo").storeStringArray("switch_uid_history", newHistory)
            }
        }
        // isSwitching is cleared only when the follow-up task succeeds; if that task fails, the
        // flag keeps its current value.
        AccountSwitchHelper.handleSwitchSuccess(response, bundle).continueWith {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, patchRedirect, false, 49953).isSupported) {
                return@continueWith
            }
            if (TaskUtils.isSuccessful(it)) {
                activity.isSwitching = false
            }
        }
        // The loading dialog is dismissed right after handleSwitchSuccess is started, without
        // waiting for its task to complete.
        DialogUtils.dismissSafely(activity.getLoadingDialog())
    }
}
