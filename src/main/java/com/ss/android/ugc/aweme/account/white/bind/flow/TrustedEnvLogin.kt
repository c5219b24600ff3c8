/*
 * Logs in through the account SDK's trusted-environment call and exposes the resulting
 * UserResponse as an RxJava Maybe. subscribe passes the constructor's ticket and last-login
 * details to loginByTrustedEnv, together with a LoginCallback bound to this instance and the
 * emitter. The callback derives an analytics platform name from loginType, logs login_success or
 * login_failure with the fragment's entry fields, and signals the emitter. SDK errors and null
 * responses become AccountFlowException tagged LOGIN and TRUSTED_ENV_LOGIN.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.UserResponse
import com.bytedance.sdk.account.callbacks.mobile.login.TrustedEnvLoginCallback
import com.bytedance.sdk.account.impl.AccountSdk
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.user.trusted.ServerLastLoginMethod
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

class TrustedEnvLogin(
    private val fragment: BaseAccountFlowFragment,
    private val secUid: String,
    private val dTicket: String,
    @ServerLastLoginMethod private val lastLoginMethod: Int,
    private val lastLoginTime: Long,
    private val lastLoginPlatform: String,
    private val loginType: Int) : MaybeOnSubscribe<UserResponse> {

    companion object {
        /**
         * Nesting inside TrustedEnvLogin lets it read the owner's private fields; subscribe
         * creates one instance each time, and that instance serves only its own emitter.
         */
        private class LoginCallback(private val owner: TrustedEnvLogin,
                                    private val emitter: MaybeEmitter<UserResponse>) : TrustedEnvLoginCallback() {

            /**
             * Evaluated once on first use. Third-party login types map the stored platform through
             * EnterParams.toPlatformName, and fixed names cover one-key, password and SMS logins.
             * Any other loginType gives an empty string.
             */
            private val platformName: String by lazy {
                when (owner.loginType) {
                    LoginScene.LAST_THIRD_PARTY_LOGIN.value, LoginScene.THIRD_PARTY_LOGIN.value -> EnterParams.toPlatformName(owner.lastLoginPlatform)
                    LoginScene.ONE_KEY_LOGIN.value -> "carrier_one_click"
                    LoginScene.PHONE_PASSWORD_LOGIN.value -> "phone"
                    LoginScene.PHONE_SMS_LOGIN.value -> "sms_verification"
                    else -> ""
                }
            }

            private val platform
                get() = platformName

            /**
             * Logs the failure with the SDK error code and reports that code to TerminalLogger,
             * then emits an exception that carries the server message and extra response data.
             */
            override fun onError(userResponse: UserResponse?, errorCode: Int) {
                EventParamsBuilder()
                    .add("enter_from", owner.fragment.getEnterFrom())
                    .add("enter_method", owner.fragment.getEnterMethod())
                    .add("login_last_time", 1)
                    .add("login_last_platform", platform)
                    .add("login_last_platform_trust", owner.fragment.getLastLoginReliable())
                    .add("error_code", errorCode)
                    .add("trust_one_click_is_show", 1)
                    .add("auth_app", owner.fragment.getAuthApp())
                    .add("trigger", owner.fragment.getTrigger())
                    .add("mp_id", owner.fragment.getMpId())
                    .add("platform", platform)
                    .add("params_for_special", "uc_login")
                    .builder
                    .let { EventLogger.onEvent("login_failure", it) }

                // 透传 sec_info
                val dataJson = (userResponse?.result
                    ?.optJSONObject("data")
                    ?: JSONObject())
                    .apply {
                        // sec_info is copied as a string into dataJson only for error codes 1091
                        // or 1093; when the response has no data object, the inner let has nothing
                        // to copy and dataJson stays empty.
                        if ((errorCode == 1091)
                            || errorCode == 1093) {
                            userResponse?.result?.optJSONObject("data")?.let {
                                put("sec_info", it.optString("sec_info"))
                            }
                        }
                    }

                TerminalLogger.errorReporter.report(errorCode)

                // With a null response the message is null and dataJson is an empty object.
                emitter.onError(AccountFlowException(errorCode, userResponse?.errorMsg, AccountPageType.LOGIN, LoginScene.TRUSTED_ENV_LOGIN, dataJson))
                emitter.onComplete()
            }

            /**
             * A null response still counts as a failure: it emits code -1 with "no data" instead
             * of a success, and no analytics event is logged.
             */
            override fun onSuccess(userResponse: UserResponse?) {
                userResponse?.let {
                    EventParamsBuilder()
                        .add("enter_from", owner.fragment.getEnterFrom())
                        .add("enter_method", owner.fragment.getEnterMethod())
                        .add("login_last_time", 1)
                        .add("login_last_platform", platform)
                        .add("login_last_platform_trust", owner.fragment.getLastLoginReliable())
                        .add("platform", platform)
                        .apply {
                            // When userInfo is null, is_register and user_id are left out of the
                            // event; otherwise is_register is 1 for a new user and 2 for an
                            // existing one.
                            userResponse.userInfo?.run {
                                add("is_register", if (isNewUser) 1 else 2)
                                add("user_id", userId)
                            }
                        }
                        .add("trust_one_click_is_show", 1)
                        .add("auth_app", owner.fragment.getAuthApp())
                        .add("trigger", owner.fragment.getTrigger())
                        .add("mp_id", owner.fragment.getMpId())
                        .add("params_for_special", "uc_login")
                        .builder
                        .let { params -> EventLogger.onEvent("login_success", params) }

                    emitter.onSuccess(it)
                } ?: run {
                    emitter.onError(AccountFlowException(-1, "no data", AccountPageType.LOGIN, LoginScene.TRUSTED_ENV_LOGIN, null))
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Each subscription makes a new SDK call, and the Maybe resolves only when the SDK invokes the
     * callback.
     */
    override fun subscribe(emitter: MaybeEmitter<UserResponse>) {
        AccountSdk.getInstance(fragment.context).loginByTrustedEnv(
            secUid,
            true,
            dTicket,
            lastLoginMethod,
            lastLoginTime,
            lastLoginPlatform,
            LoginCallback(this, emitter)
        )
    }
}
