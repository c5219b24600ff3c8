/*
 * Wraps an account SDK password login in an RxJava Maybe. subscribe starts loginWithPassword, and
 * the anonymous AccountCallback turns each outcome into a signal on the emitter. A non-null
 * success response goes to onSuccess. A null success, a plain error and both captcha requests end
 * in onError with an AccountFlowException tagged with the login page and the phone-password scene.
 * Apart from a null success, each branch first records the result through TerminalLogger and
 * AccountMonitor, and failures also go to TerminalReporter. Each branch then logs a login_success
 * or login_failure event built from fields that the fragment supplies when the callback runs, not
 * when the subscriber is built.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.login.callback.base.AccountCallback
import com.bytedance.sdk.account.login.model.LoginResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.monitor.AccountMonitor
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.terminal.TerminalReporter
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Logs in with a phone number and password and emits the account response,
 * reporting success or failure events along the way.
 */
class PhonePasswordLoginSubscriber(private val fragment: BaseAccountFlowFragment, private val phoneNumber: String, private val code: String) : MaybeOnSubscribe<AccountApiResponse<LoginResult>> {
    /**
     * Shared by every instance; subscribe passes it to PatchProxy together with the id 50615.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun subscribe(emitter: MaybeEmitter<AccountApiResponse<LoginResult>>) {
        // When PatchProxy's result reports isSupported, subscribe returns here without starting a
        // login, so this class sends no signal to the emitter.
        if (PatchProxy.proxy(arrayOf(emitter), this, patchRedirect, false, 50615).isSupported) return
        // phoneNumber and code go to loginWithPassword unchanged, with an empty string as the
        // third argument; the SDK instance is looked up from the fragment's context on each
        // subscription.
        AccountSdk.getInstance(fragment.context).loginWithPassword(phoneNumber, code, "", object : AccountCallback {
            // Each callback method passes this field, not the companion's, to PatchProxy, together
            // with its own id from 50611 to 50614.
            private var patchRedirect: ChangeQuickRedirect? = null
            override fun onSuccess(accountApiResponse: AccountApiResponse<LoginResult>?) {//登录成功
                // As in subscribe, the whole handler is skipped when PatchProxy reports
                // isSupported, so neither monitoring nor the emitter runs.
                if (!PatchProxy.proxy(arrayOf(accountApiResponse), this, patchRedirect, false, 50613).isSupported) {
                    // A null response counts as a failure: it skips all success logging and ends
                    // the Maybe with code -1 and the message no data.
                    if (accountApiResponse != null) {
                        TerminalLogger.Companion.recordLoginResult("success")
                        AccountMonitor.reportLoginSuccess(AccountMonitor.LoginAction.LOGIN_BY_PASS, AccountMonitor.LoginMethod.PHONE_NUMBER_PASS, "")
                        EventParamsBuilder().apply {
                            appendParam("enter_method", fragment.enterMethod)
                            appendParam("enter_from", fragment.enterFrom)
                            appendParam("platform", "phone")
                            // login_last_platform and login_last_time are added only when the
                            // fragment holds a non-empty previous platform, and login_last_time is
                            // always the constant 1.
                            val lastPlatform=fragment.lastLoginSuccessfullyPlatform
                            if (lastPlatform.isNotEmpty()){
                                appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                                appendParam("login_last_time", 1)
                            }
                            appendParam("login_last_platform_trust",fragment.lastLoginReliable)
                            // User fields are added only when both result and userInfo exist.
                            // is_register is 1 for a new user and 2 otherwise, so a returning user
                            // with id 42 adds is_register=2 and user_id=42.
                            accountApiResponse.result?.let { forward ->
                                forward.userInfo?.let { user ->
                                    appendParam("is_register", if (user.isNewUser) 1 else 2)
                                    appendParam("user_id", user.userId)
                                }
                            }
                            appendParam("auth_app", fragment.authApp)
                            appendParam("trigger", fragment.trigger)
                            appendParam("mp_id", fragment.mpId)
                            appendParam("params_for_special", "uc_login")
                            // params is read inside apply after all the appendParam calls above,
                            // so the event carries every field added before this line.
                            EventLogger.onEvent("login_success", params)
                        }
                        // The response goes downstream only after the event call returns, so
                        // subscribers see the login after it has been recorded and logged.
                        emitter.onSuccess(accountApiResponse)
                    } else
                        emitter.onError(AccountFlowException(-1, "no data", AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, null))
                    emitter.onComplete()
                }
            }

            override fun onNeedSecureCaptcha(data: BaseApiResponse?) {
                // The SDK hands over a BaseApiResponse, and it is cast to the login response type
                // so that error, errorMsg and result can be read as in the other callbacks.
                val response = data as AccountApiResponse<LoginResult>?
                if (!PatchProxy.proxy(arrayOf(response), this, patchRedirect, false, 50612).isSupported) {
                    // An empty string is recorded when there is no message, whereas onError
                    // records errorMsg and mDetailErrorMsg joined by a bar.
                    TerminalLogger.Companion.recordLoginResult(response?.errorMsg ?: "")
                    AccountMonitor.reportLoginFailure(response?.error.toString(), response?.errorMsg
                            ?: "", null, AccountMonitor.LoginMethod.PHONE_NUMBER_PASS, "")
                    // The result is reported as failed, with -1 standing in for the code when
                    // there is no response at all.
                    TerminalReporter.Companion.reportLoginResult(false, response?.error ?: -1, response?.errorMsg ?: "")
                    EventParamsBuilder().apply {
                        appendParam("enter_method", fragment.enterMethod)
                        appendParam("enter_from", fragment.enterFrom)
                        appendParam("platform", "phone")
                        val lastPlatform=fragment.lastLoginSuccessfullyPlatform
                        if (lastPlatform.isNotEmpty()){
                            appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            appendParam("login_last_time", 1)
                        }
                        // error_code falls back to -1 without a response, while the exception
                        // below falls back to -10000, so for the same null response the event and
                        // the error carry different codes.
                        appendParam("error_code", if (response != null) response.error else -1)
                        appendParam("login_last_platform_trust",fragment.lastLoginReliable)
                        response?.result?.let { forward ->
                            forward.userInfo?.let { user ->
                                appendParam("is_register", if (user.isNewUser) 1 else 2)
                                appendParam("user_id", user.userId)
                            }
                        }
                        appendParam("auth_app", fragment.authApp)
                        appendParam("trigger", fragment.trigger)
                        appendParam("mp_id", fragment.mpId)
                        appendParam("params_for_special", "uc_login")
                        EventLogger.onEvent("login_failure", params)
                    }
                    // The last argument is the raw JSON's data object, or null when response,
                    // result or rawJson is missing, because the safe calls then skip
                    // getJSONObject.
                    emitter.onError(AccountFlowException(response?.error
                            ?: -10000, response?.errorMsg, AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, response?.result?.rawJson?.getJSONObject("data")))
                    emitter.onComplete()
                }
            }

            override fun onError(accountApiResponse: AccountApiResponse<LoginResult>?, errorCode: Int) {//登录失败
                if (!PatchProxy.proxy(arrayOf(accountApiResponse, errorCode), this, patchRedirect, false, 50611).isSupported) {
                    // The text joins errorMsg and mDetailErrorMsg with a bar. A missing response
                    // gives null|null, because string templates print null values.
                    TerminalLogger.Companion.recordLoginResult("${accountApiResponse?.errorMsg}|${accountApiResponse?.mDetailErrorMsg}")
                    AccountMonitor.reportLoginFailure(accountApiResponse?.error.toString(), "${accountApiResponse?.errorMsg}|${accountApiResponse?.mDetailErrorMsg}", null, AccountMonitor.LoginMethod.PHONE_NUMBER_PASS, "")
                    TerminalReporter.Companion.reportLoginResult(false, accountApiResponse?.error
                            ?: -1, "${accountApiResponse?.errorMsg}|${accountApiResponse?.mDetailErrorMsg}")

                    EventParamsBuilder().apply {
                        appendParam("enter_method", fragment.enterMethod)
                        appendParam("enter_from", fragment.enterFrom)
                        appendParam("platform", "phone")
                        val lastPlatform=fragment.lastLoginSuccessfullyPlatform
                        if (lastPlatform.isNotEmpty()){
                            appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            appendParam("login_last_time", 1)
                        }
                        // error_code comes from the response, yet the exception below uses the
                        // errorCode argument. With a response whose error is 5 and an errorCode of
                        // 12, the event logs 5 and the Maybe fails with 12.
                        appendParam("error_code", if (accountApiResponse != null) accountApiResponse.error else -1)
                        appendParam("login_last_platform_trust",fragment.lastLoginReliable)
                        accountApiResponse?.result?.let { forward ->
                            forward.userInfo?.let { user ->
                                appendParam("is_register", if (user.isNewUser) 1 else 2)
                                appendParam("user_id", user.userId)
                            }
                        }
                        appendParam("auth_app", fragment.authApp)
                        appendParam("trigger", fragment.trigger)
                        appendParam("mp_id", fragment.mpId)
                        appendParam("params_for_special", "uc_login")
                        EventLogger.onEvent("login_failure", params)
                    }

                    // Unlike the captcha branches, the exception code here is the errorCode
                    // argument, so it needs no fallback when the response is null.
                    emitter.onError(AccountFlowException(errorCode, accountApiResponse?.errorMsg, AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, accountApiResponse?.result?.rawJson?.getJSONObject("data")))
                    emitter.onComplete()
                }
            }

            override fun onNeedCaptcha(data: BaseApiResponse?, code: String?) {
                // This is the same cast as in onNeedSecureCaptcha, giving access to the response
                // fields read below.
                val accountApiResponse = data as AccountApiResponse<LoginResult>?
                if (!PatchProxy.proxy(arrayOf(accountApiResponse, code), this, patchRedirect, false, 50614).isSupported) {
                    TerminalLogger.Companion.recordLoginResult(accountApiResponse?.errorMsg ?: "")
                    // The template around errorMsg ?: "" yields that same text, an empty string
                    // when no message exists.
                    AccountMonitor.reportLoginFailure(accountApiResponse?.error.toString(), "${accountApiResponse?.errorMsg
                            ?: ""}", null, AccountMonitor.LoginMethod.PHONE_NUMBER_PASS, "")
                    TerminalReporter.Companion.reportLoginResult(false, accountApiResponse?.error ?: -1, accountApiResponse?.errorMsg
                            ?: "")
                    EventParamsBuilder().apply {
                        appendParam("enter_method", fragment.enterMethod)
                        appendParam("enter_from", fragment.enterFrom)
                        appendParam("platform", "phone")
                        val lastPlatform=fragment.lastLoginSuccessfullyPlatform
                        if (lastPlatform.isNotEmpty()){
                            appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            appendParam("login_last_time", 1)
                        }
                        // As in the secure-captcha branch, error_code defaults to -1 while the
                        // exception code below defaults to -10000.
                        appendParam("error_code", if (accountApiResponse != null) accountApiResponse.error else -1)
                        appendParam("login_last_platform_trust",fragment.lastLoginReliable)

                        accountApiResponse?.result?.let { forward ->
                            forward.userInfo?.let { user ->
                                appendParam("is_register", if (user.isNewUser) 1 else 2)
                                appendParam("user_id", user.userId)
                            }
                        }
                        appendParam("auth_app", fragment.authApp)
                        appendParam("trigger", fragment.trigger)
                        appendParam("mp_id", fragment.mpId)
                        appendParam("params_for_special", "uc_login")
                        EventLogger.onEvent("login_failure", params)
                    }
                    // Besides the code, the exception carries errorMsg, which may be null, and the
                    // raw data object under the same null rules as the other failure branches.
                    emitter.onError(AccountFlowException(accountApiResponse?.error
                            ?: -10000, accountApiResponse?.errorMsg, AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, accountApiResponse?.result?.rawJson?.getJSONObject("data")))
                    emitter.onComplete()
                }
            }
        })

    }
}
