/*
 * Turns account SDK login callbacks into results on an RxJava MaybeEmitter for the third-party
 * login flow. ResponseCallback checks the response's success flag, logs a login_success or
 * login_failure event built from the fragment's entry and last-login fields, and on failure also
 * records the error and sends a report. LoginEmitterListener maps the success, error and
 * captcha-error callbacks straight to the emitter. Every failure becomes an AccountFlowException
 * carrying a JSON payload, and every path ends with onComplete.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.ApiCallback
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.call.UserResponse
import com.ss.android.account.UserLoginCallback
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.terminal.report.ReportSender
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import org.json.JSONObject

class ThirdPartyLoginHandler(
    private val fragment: BaseAccountFlowFragment,
    private val platform: String
) {

    /**
     * 登录结果回调，上报成功或失败事件
     */
    inner class ResponseCallback(private val emitter: MaybeEmitter<UserResponse>) :
        ApiCallback<BaseApiResponse>() {
        /**
         * Resolved once per callback, on first use, from the outer handler's platform; both event
         * branches read it.
         */
        private val platformName: String by lazy {
            EnterParams.platformName(platform)
        }

        override fun onResponse(response: BaseApiResponse?) {
            // A non-null response that is not a UserResponse throws ClassCastException here
            // instead of reaching either branch.
            val resp = response as UserResponse?
            if (resp?.success == true) {
                val eventParamsBuilder =
                    EventParamsBuilder()
                eventParamsBuilder.appendParam("enter_method", fragment.enterMethod)
                    .appendParam("enter_from", fragment.enterFrom)
                    .appendParam("platform", platformName)
                // An empty lastLoginSuccessfullyPlatform means no earlier login is known, so both
                // last-login keys are left out of the event.
                if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                    eventParamsBuilder.appendParam("login_last_time", 1)
                        .appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                }
                eventParamsBuilder.appendParam(
                    "login_last_platform_trust",
                    fragment.lastLoginReliable
                )
                resp.userInfo?.let {
                    // is_register is 1 for a new user and 2 otherwise; both this key and user_id
                    // are left out when userInfo is null.
                    eventParamsBuilder.appendParam("is_register", if (it.isNewUser) 1 else 2)
                        .appendParam("user_id", it.userId)
                }
                eventParamsBuilder.appendParam("auth_app", fragment.authApp)
                    .appendParam("trigger", fragment.trigger)
                    .appendParam("mp_id", fragment.mpId)
                    .appendParam("params_for_special", "uc_login")
                EventLogger.onEvent("login_success", eventParamsBuilder.params)
                // The emitter gets the response only after the success event is logged.
                emitter.onSuccess(resp)
            } else {
                // A null response logs no event and fails with code -1, "no data" and no payload.
                if (resp == null) {
                    emitter.onError(
                        AccountFlowException(
                            -1,
                            "no data",
                            AccountPageType.LOGIN,
                            LoginScene.THIRD_PARTY_LOGIN,
                            null
                        )
                    )
                } else {
                    // optJSONObject returns the stored object, so adding platform and profile_key
                    // changes the response's own "data" object in place; with no "data", a new
                    // empty object carries them.
                    var result: JSONObject = resp.result?.optJSONObject("data") ?: JSONObject()
                    result.put("platform", platform)
                    if (resp.profileKey != null) {
                        result.put("profile_key", resp.profileKey)
                    }
                    val eventParamsBuilder =
                        EventParamsBuilder()
                    eventParamsBuilder.appendParam("enter_method", fragment.enterMethod)
                        .appendParam("enter_from", fragment.enterFrom)
                        .appendParam("platform", platformName)
                    if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                        eventParamsBuilder.appendParam("login_last_time", 1)
                            .appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                    }
                    eventParamsBuilder
                        .appendParam("error_code", resp.error)
                        .appendParam(
                            "login_last_platform_trust",
                            fragment.lastLoginReliable
                        )
                        .appendParam("auth_app", fragment.authApp)
                        .appendParam("trigger", fragment.trigger)
                        .appendParam("mp_id", fragment.mpId)
                        .appendParam("params_for_special", "uc_login")
                    EventLogger.onEvent("login_failure", eventParamsBuilder.params)
                    // The message and detail message are joined with '|' and recorded before the
                    // report is sent with the recorded entries.
                    TerminalLogger.errorReporter.record("passport error:" + resp.errorMsg + '|' + resp.mDetailErrorMsg)
                    ReportSender.send(
                        1,
                        platform,
                        resp.error,
                        TerminalLogger.ErrorReporter.recorded()
                    )
                    // The server's error code and message become the exception, and the payload
                    // built above goes with it.
                    emitter.onError(
                        AccountFlowException(
                            resp.error,
                            resp.errorMsg,
                            AccountPageType.LOGIN,
                            LoginScene.THIRD_PARTY_LOGIN,
                            result
                        )
                    )
                }
            }
            // Reached after every branch. A Maybe emitter ignores calls after its first terminal
            // event, so this has no effect after onSuccess or onError.
            emitter.onComplete()
        }
    }

    class LoginEmitterListener(private val emitter: MaybeEmitter<UserResponse>) : UserLoginCallback() {
        override fun onError(resp: UserResponse?) {
            // Unlike onErrorWithCaptcha, this uses the whole result, not its "data" object, and
            // adds profile_key to it in place. A null response gives an empty payload and code -1.
            val result = resp?.result ?: JSONObject()
            if (resp?.profileKey != null) {
                result.put("profile_key", resp.profileKey)
            }
            emitter.onError(
                AccountFlowException(
                    resp?.error ?: -1,
                    resp?.errorMsg,
                    AccountPageType.LOGIN,
                    LoginScene.THIRD_PARTY_LOGIN,
                    result
                )
            )
            emitter.onComplete()
        }

        override fun onSuccess(resp: UserResponse?) {
            // A success with no response is still a failure for the flow: code -1, "no data".
            if (resp == null) {
                emitter.onError(
                    AccountFlowException(
                        -1,
                        "no data",
                        AccountPageType.LOGIN,
                        LoginScene.THIRD_PARTY_LOGIN,
                        null
                    )
                )
            } else {
                emitter.onSuccess(resp)
            }
            emitter.onComplete()
        }

        override fun onErrorWithCaptcha(
            resp: UserResponse?,
            captcha: String?,
            errorCaptcha: String?,
            detailCaptchaUrl: String?
        ) {
            // Only the "data" object is passed on here, and the captcha arguments are not used.
            val result = resp?.result?.optJSONObject("data") ?: JSONObject()
            if (resp?.profileKey != null) {
                result.put("profile_key", resp.profileKey)
            }
            emitter.onError(
                AccountFlowException(
                    resp?.error ?: -1,
                    resp?.errorMsg,
                    AccountPageType.LOGIN,
                    LoginScene.THIRD_PARTY_LOGIN,
                    result
                )
            )
            emitter.onComplete()
        }
    }
}
