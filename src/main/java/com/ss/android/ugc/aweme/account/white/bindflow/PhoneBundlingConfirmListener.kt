/*
 * Logs phone_bundling_conflict_check with the platform, opens the controller's next_url through
 * CustomerServiceLauncher when one is set, then closes the dialog. The URL steps match
 * AuthRedirectResultListener, except that no should_login_now parameter is added and the URL
 * always opens from the application context.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.app.Dialog
import android.content.DialogInterface
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.AppLog
import com.ss.android.token.UrlParamParser
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher
import com.ss.android.ugc.aweme.utils.DialogUtils
import org.json.JSONObject

/**
 * 手机号绑定冲突弹框中确认按钮的回调：上报事件并打开 next_url
 */
class PhoneBundlingConfirmListener(private val controller: BindingFlowController,
                                   private val platform: String) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (PatchProxy.proxy(arrayOf(di, i), this, patchRedirect, false, 50511).isSupported) {
            return
        }
        EventLogger.onEvent("phone_bundling_conflict_check",
                EventParamsBuilder()
                        .appendParam("enter_from", "log_in")
                        .appendParam("platform", platform)
                        .params)
        // A null config and a missing next_url both give an empty string, which skips straight to
        // dismissal.
        var nextUrl = controller.configJson?.optString("next_url") ?: ""
        if (nextUrl.isNotEmpty()) {
            // Parse nextUrl into JSON object
            val resourceParams = JSONObject()
            // The query is parsed before AppLog adds its common parameters, so resourceParams
            // holds only the URL's own parameters; a null parse result leaves it as an empty
            // object.
            val extraParams = UrlParamParser.parseParams(nextUrl)
            extraParams?.forEach { (key, value) ->
                resourceParams.put(key, value)
            }
            nextUrl = AppLog.addCommonParams(nextUrl, false)
            (ModuleStore.getService(CustomerServiceLauncher::class.java) as CustomerServiceLauncher).openUrl(ModuleStore.getApplication(), nextUrl, resourceParams.toString())
        }
        // The dialog is dismissed whether or not a URL was opened.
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
