/*
 * Logs a user in with a verification ticket and reports the outcome as an RxJava Maybe of
 * AccountSession. subscribe starts an asynchronous upSmsLogin request and attaches a callback that
 * runs on AccountExecutors.callbackExecutor. That callback parses the JSON reply and logs
 * login_success or login_failure analytics built from the fragment's entry fields. It then records
 * a msg_verify_submit event through trackSubmit and signals the emitter. Transport failures, empty
 * replies and replies whose message is not "success" all become AccountFlowException errors tagged
 * with the scene and step given to the constructor.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.text.TextUtils
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * Each subscription sends a new request, so subscribing twice submits the ticket twice; the
 * fragment supplies both the localized messages and the analytics fields.
 */
class SmsVerificationLogin(private val fragment: BaseAccountFlowFragment,
                           private val verifyTicket: String,
                           private val scene: AccountPageType,
                           private val step: LoginScene) : MaybeOnSubscribe<AccountSession> {

    /**
     * Sends msg_verify_submit with the given status, code and text; every path through subscribe
     * calls it exactly once before signalling the emitter.
     */
    private fun trackSubmit(status: String?, errorCode: Int, failInfo: String?) {
        EventParamsBuilder()
            .add("status", status)
            .add("error_code", errorCode)
            .add("fail_info", failInfo)
            .add("params_for_special", "uc_login")
            .builder
            .let { EventLogger.onEvent("msg_verify_submit", it) }
    }

    /**
     * Returns at once; the result arrives later through the FutureCallback, so the emitter is
     * signalled only from the callback executor.
     */
    override fun subscribe(emitter: MaybeEmitter<AccountSession>) {
        Futures.addCallback(AccountApiInModule.mService.upSmsLogin(verifyTicket), object : FutureCallback<String> {

            // Handles a failed request; the throwable is not inspected, so the event always
            // carries error_code -1 while the emitted exception uses 10000 with the generic
            // login_failed text.
            override fun onFailure(t: Throwable) {
                EventParamsBuilder()
                    .add("enter_method", fragment.enterMethod)
                    .add("enter_from", fragment.enterFrom)
                    .add("platform", "sms_verification")
                    .run {
                        // The run block must evaluate to the builder in both branches so the chain
                        // can continue; the last-platform fields are added only when the fragment
                        // has a previous login platform.
                        if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                            add("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            add("login_last_time", 1)
                        } else {
                            this
                        }
                    }
                    .add("login_last_platform_trust", fragment.lastLoginReliable)
                    .add("error_code", -1)
                    .add("auth_app", fragment.authApp)
                    .add("trigger", 1)
                    .add("mp_id", fragment.mpId)
                    .add("params_for_special", "uc_login")
                    .builder
                    .let { EventLogger.onEvent("login_failure", it) }

                // The authentication_failed text goes only into the submit event, while the
                // exception shown onward carries login_failed.
                fragment.getString(R.string.authentication_failed)
                    .let {
                        trackSubmit("fail", 10000, it)
                        emitter.onError(AccountFlowException(10000, fragment.getString(R.string.login_failed), scene, step, null))
                        emitter.onComplete()
                    }
            }

            override fun onSuccess(response: String?) {
                // A null or empty body is handled like a transport failure, with code 10000 and
                // login_failed, but no login_failure event is logged.
                if (response.isNullOrEmpty()) {
                    fragment.getString(R.string.authentication_failed)
                        .let {
                            trackSubmit("fail", 10000, it)
                            emitter.onError(AccountFlowException(10000, fragment.getString(R.string.login_failed), scene, step, null))
                        }
                } else {
                    // A body that is not valid JSON becomes an empty object, so its message is not
                    // "success" and it falls to the failure branches with errorCode 0 and empty
                    // failInfo.
                    val result = try { JSONObject(response) } catch (e: JSONException) { JSONObject() }
                    // Both values fall back to defaults when data or the key is absent: data
                    // {"error_code": 5} gives errorCode 5 and failInfo "", while a missing data
                    // object gives 0 and "".
                    val errorCode = result.optJSONObject("data")?.optInt("error_code") ?: 0
                    val failInfo = result.optJSONObject("data")?.optString("description") ?: ""

                    if (TextUtils.equals("success", result.optString("message"))) {
                        // Parsing the raw response again cannot throw here, because reaching this
                        // branch means the first JSONObject(response) succeeded.
                        AccountSession.Parser
                            .parse(JSONObject(response))
                            .let { accountSession ->
                                EventParamsBuilder()
                                    .add("enter_method", fragment.enterMethod)
                                    .add("enter_from", fragment.enterFrom)
                                    .add("platform", "sms_verification")
                                    .run {
                                        if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                            add("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                                            add("login_last_time", 1)
                                        } else {
                                            this
                                        }
                                    }
                                    .add("login_last_platform_trust", fragment.lastLoginReliable)
                                    .add("is_register", if (accountSession.isNewUser) 1 else 2)
                                    .add("user_id", accountSession.userId)
                                    .add("auth_app", fragment.authApp)
                                    .add("trigger", 1)
                                    .add("mp_id", fragment.mpId)
                                    .add("params_for_special", "uc_login")
                                    .builder
                                    .let { EventLogger.onEvent("login_success", it) }

                                // errorCode and failInfo come from the data object even on
                                // success, so they are 0 and "" when the reply has no data object.
                                trackSubmit("success", errorCode, failInfo)
                                emitter.onSuccess(accountSession)
                            }
                    } else {
                        // A negative code or an empty description yields a generic error with code
                        // 10000 and login_failed. Otherwise the server's own values pass through:
                        // code 5 with description "x" takes the else branch and emits exactly 5
                        // and "x".
                        if (errorCode < 0 || failInfo.isNullOrEmpty()) {
                            EventParamsBuilder()
                                .add("enter_method", fragment.enterMethod)
                                .add("enter_from", fragment.enterFrom)
                                .add("platform", "sms_verification")
                                .run {
                                    if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                        add("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                                        add("login_last_time", 1)
                                    } else {
                                        this
                                    }
                                }
                                .add("login_last_platform_trust", fragment.lastLoginReliable)
                                .add("error_code", errorCode)
                                .add("auth_app", fragment.authApp)
                                .add("trigger", 1)
                                .add("mp_id", fragment.mpId)
                                .add("params_for_special", "uc_login")
                                .builder
                                .let { EventLogger.onEvent("login_failure", it) }

                            trackSubmit("fail", errorCode, failInfo)
                            // The analytics keep the server's errorCode, but the emitted exception
                            // replaces it with 10000.
                            emitter.onError(AccountFlowException(10000, fragment.getString(R.string.login_failed), scene, step, null))
                        } else {
                            EventParamsBuilder()
                                .add("enter_method", fragment.enterMethod)
                                .add("enter_from", fragment.enterFrom)
                                .add("platform", "sms_verification")
                                .run {
                                    if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                        add("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                                        add("login_last_time", 1)
                                    } else {
                                        this
                                    }
                                }
                                .add("login_last_platform_trust", fragment.lastLoginReliable)
                                .add("error_code", errorCode)
                                .add("auth_app", fragment.authApp)
                                .add("trigger", 1)
                                .add("mp_id", fragment.mpId)
                                .add("params_for_special", "uc_login")
                                .builder
                                .let { EventLogger.onEvent("login_failure", it) }

                            trackSubmit("fail", errorCode, failInfo)
                            emitter.onError(AccountFlowException(errorCode, failInfo, scene, step, null))
                        }
                    }
                }
                emitter.onComplete()
            }
        }, AccountExecutors.callbackExecutor)
    }
}
