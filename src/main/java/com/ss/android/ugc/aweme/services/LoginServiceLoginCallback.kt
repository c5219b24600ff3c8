/*
 * Handles the string result of a login request by parsing the body as JSON and accepting it only
 * when "message" equals "success". It then builds an AccountSession from it, stores that user in
 * ModuleStore and asks the user service to query the user through the given handler. Every other
 * outcome, including a failed future, ends in LoginService.showNegativeDialog on the given
 * activity.
 */
package com.ss.android.ugc.aweme.services

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import com.bytedance.common.utility.JsonUtils
import com.google.common.util.concurrent.FutureCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowRouter
import org.json.JSONException
import org.json.JSONObject

class LoginServiceLoginCallback internal constructor(private val service: LoginService, private val handler: Handler, private val activity: Activity) : FutureCallback<String> {

    override fun onFailure(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 165019).isSupported) {
            return
        }
        service.showNegativeDialog(activity)
    }

    override fun onSuccess(s: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 165018).isSupported) {
            return
        }
        var jsonObject: JSONObject? = null
        var session: AccountSession? = null
        // A JSONException is swallowed and leaves jsonObject null, which the check below routes to
        // the negative dialog.
        try {
            jsonObject = JSONObject(s)
        } catch (e: JSONException) {
        }

        val message = JsonUtils.queryString(jsonObject, "message", null)
        if (jsonObject != null && jsonObject.has("message") && TextUtils.equals(message, "success")) {
            try {
                AccountSession.UserParser()
                session = AccountSession.UserParser.parse(jsonObject)
            } catch (e: Exception) {
            }

            // A parse error is swallowed too, so a body with message "success" that cannot be
            // parsed still ends in the negative dialog.
            if (session != null) {
                if (!PatchProxy.proxy(arrayOf<Any>(session), AccountFlowRouter, AccountFlowRouter.changeQuickRedirect, false, 50428).isSupported) {
                    ModuleStore.updateUserInfo(session)
                }
                // queryUser runs even when a patch replaced the user-info update above.
                ModuleStore.getUserService().queryUser(handler)
            } else {
                service.showNegativeDialog(activity)
            }
        } else {
            service.showNegativeDialog(activity)
        }

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
