/*
 * Callable whose call() writes activity.lastLoginMethod, logs it, and reports its type.
 * SwitchVerificationDialogListener later reads that field to choose the verification method and
 * platform.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.LoginManager
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import java.util.concurrent.Callable

/**
 * Loads the last login method into the activity and returns true
 * when it is not a [BaseLoginMethod].
 */
internal class LastLoginMethodLoader(private val activity: VcdAccountActivity) : Callable<Boolean> {
    companion object {
        var patchRedirect : ChangeQuickRedirect? = null
    }

    override fun call(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 49947)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as Boolean)
        }
        activity.lastLoginMethod = LoginManager.instance.getLastLoginMethod()
        ExceptionReporter.log(Log.DEBUG, "VcdAccountSwitch", "Processing data, lastLoginMethod: ${activity.lastLoginMethod}")
        // Also true when the stored method is null, since null is not a BaseLoginMethod.
        return activity.lastLoginMethod !is BaseLoginMethod
    }
}
