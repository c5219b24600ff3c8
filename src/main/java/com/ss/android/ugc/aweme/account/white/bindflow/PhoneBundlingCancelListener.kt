/*
 * Logs phone_bundling_conflict_cancel with enter_from set to log_in and the given platform. It
 * then tells a one-key bind fragment target that binding finished and closes the dialog.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.app.Dialog
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.onekey.BaseOneKeyBindFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsBindInputPhoneFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils

/**
 * 手机号绑定冲突弹框中取消按钮的回调
 */
class PhoneBundlingCancelListener(private val controller: BindingFlowController,
                                  private val platform: String) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf(di, i), this, patchRedirect, false, 50512).isSupported) {
            return
        }
        EventLogger.onEvent("phone_bundling_conflict_cancel",
                EventParamsBuilder()
                        .appendParam("enter_from", "log_in")
                        .appendParam("platform", platform)
                        .params)
        val target = controller.fragment
        // PhoneSmsBindInputPhoneFragment is excluded even when it is a BaseOneKeyBindFragment, so
        // the SMS phone-input page gets no onBindResult call.
        if (target is BaseOneKeyBindFragment && target !is PhoneSmsBindInputPhoneFragment) {
            target.onBindResult(true)
        }
        // A Dialog is closed through DialogUtils.dismissDialog; any other DialogInterface uses its
        // own dismiss().
        if (di is Dialog) {
            DialogUtils.dismissDialog(di)
        } else {
            di.dismiss()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
