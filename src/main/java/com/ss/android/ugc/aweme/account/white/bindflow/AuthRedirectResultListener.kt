/*
 * Handles a dialog button press in the binding flow. On button 1 it reports a result and turns the
 * Bundle's authorization parameters into a JSON string, which it stores in the Keva repo
 * "auth_third_app_info" together with any extras. If the controller's config has a next_url, it
 * then opens that URL through CustomerServiceLauncher. Any other button value does nothing.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.bytedance.keva.Keva
import com.bytedance.sdk.account.b.c.c
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.AppLog
import com.ss.android.token.UrlParamParser
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.white.callback.DialogResultListener
import com.ss.android.ugc.aweme.authstore.AuthRequest
import com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher
import com.ss.android.ugc.aweme.openauth.AuthParams
import org.json.JSONObject

/**
 * 弹框按钮的回调：which == 1 时保存第三方授权信息并打开 next_url
 */
class AuthRedirectResultListener(private val controller: BindingFlowController,
                                 private val bundle: Bundle) : DialogResultListener {
    override fun onDialogButtonClick(fragment: DialogFragment, which: Int) {
        // When PatchProxy reports the call as supported, replacement code has already handled it
        // and the body is skipped; every listener in this package opens with the same guard.
        if (PatchProxy.proxy(arrayOf(fragment, which), this, patchRedirect, false, 50514).isSupported) {
            return
        }
        // This tests the literal 1, while ExitFlowResultListener and OneKeyBindResultListener test
        // DialogInterface.BUTTON_POSITIVE, which is -1.
        if (which == 1) {
            // The result is reported before anything is serialized or stored, so it is sent even
            // if a later step throws.
            controller.reportResult(true, false)

            val authParams = AuthParams(bundle)

            // 将授权参数序列化为 JSON
            val result = PatchProxy.proxy(arrayOf(authParams), controller, BindingFlowController.patchRedirect, false, 50525)
            val authBundle: String
            // If the controller's own patched serializer handles the call, its String result is
            // used; otherwise the same fields are copied into an AuthRequest here and serialized
            // with Gson.
            if (result.isSupported) {
                authBundle = result.result as String
            } else {
                val authRequest = AuthRequest()
                authRequest.callerLocalEntry = authParams.callerLocalEntry
                authRequest.callerPackage = authParams.callerPackage
                authRequest.callerVersion = authParams.callerVersion
                authRequest.state = (authParams as c.a).c
                authRequest.scope = authParams.scope
                authRequest.clientKey = authParams.clientKey
                authRequest.optionalScope = authParams.optionalScope
                authRequest.extraScope = authParams.extraScope
                authBundle = Gson().toJson(authRequest)
            }
            // Both strings go into the same repository; the extras key is written only when
            // handleExtraData returns non-null, and otherwise it is left untouched.
            val repo = Keva.getRepo("auth_third_app_info")
            repo.storeString("auth_third_bundle", authBundle)

            val extras = controller.handleExtraData(authParams.extras)
            if (extras != null) {
                repo.storeString("auth_bindle_extras_key", extras.toString())
            }

            // A null config and a missing next_url key both give an empty string, which skips
            // opening any URL.
            var nextUrl = controller.configJson?.optString("next_url") ?: ""
            if (nextUrl.isNotEmpty()) {
                // Added before parsing, so should_login_now also appears in resourceParams.
                nextUrl += "&should_login_now=true"
                // Parse nextUrl into JSON object
                val resourceParams = JSONObject()
                // Parameters are read before AppLog appends its common parameters, so
                // resourceParams holds only the URL's own query; a null parse result leaves it as
                // an empty object.
                val extraParams = UrlParamParser.parseParams(nextUrl)
                extraParams?.forEach { (key, value) ->
                    resourceParams.put(key, value)
                }
                // If the dialog fragment has no context, the application context is used to open
                // the URL.
                nextUrl = AppLog.addCommonParams(nextUrl, false)
                (ModuleStore.getService(CustomerServiceLauncher::class.java) as CustomerServiceLauncher).openUrl(fragment.context
                        ?: ModuleStore.getApplication(), nextUrl, resourceParams.toString())
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
