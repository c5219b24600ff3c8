/*
 * Handles a verification submit response. With user info, it shows a success toast, logs a success
 * event and logs the user in. Without it, it logs a failure event and restarts the flow with a
 * localized failure message under PHONE_PASSWORD_LOGIN. Both events carry the server's error code
 * and message.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.RegisterParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.functions.Consumer

class VerifySubmitConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<RegisterParams>?> {

    override fun accept(t: AccountApiResponse<RegisterParams>?) {
        val info = t?.data?.mUserInfo
        // The success event still reports t.error and t.errorMsg as the server sent them.
        if (info != null) {
            DmtToast.makePositiveToast(fragment.context, R.string.authentication_success).show()
            EventParamsBuilder().apply {
                put("status", "success")
                put("error_code", t!!.error)
                put("fail_info", t.errorMsg)
                put("params_for_special", "uc_login")
                EventLogger.log("msg_verify_submit", params)
            }
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, info)
        } else {
            EventParamsBuilder().apply {
                put("status", "fail")
                // A null response reaches this branch through the ?. chain above, and the !! then
                // throws NullPointerException before any event is logged.
                put("error_code", t!!.error)
                put("fail_info", t.errorMsg)
                put("params_for_special", "uc_login")
                EventLogger.log("msg_verify_submit", params)
            }
            // fragment.getString needs an attached fragment, and a detached one throws
            // IllegalStateException.
            val msg = fragment.getString(R.string.authentication_failed)
            // This path passes code 10000, not the -10000 that the other consumers use for missing
            // info.
            AccountFlowRouter.startFlow(fragment, 10000, msg, AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, null)
        }
    }

}
