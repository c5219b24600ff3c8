/*
 * Wraps the account SDK's third-party platform login as an RxJava Maybe source. Subscribing calls
 * platformLogin for one platform, and the anonymous callback maps each outcome onto the emitter: a
 * UserResponse on success, or an AccountFlowException on failure. When reporting is enabled, every
 * outcome first logs a login_success or login_failure event. Those events take their fields from
 * the fragment's entry, auth and last-login properties, plus a platform label that is computed
 * once per subscription.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.UserResponse
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.account.ThirdPartyLoginCallback
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

/**
 * The fragment supplies the Context for the SDK API and every analytics field. platformName picks
 * the login platform. reportEnabled controls only event logging, never what the emitter receives.
 */
class ThirdPartyLoginSource(private val fragment: BaseAccountFlowFragment, private val platformName: String, private val reportEnabled: Boolean) : MaybeOnSubscribe<UserResponse> {

    override fun subscribe(emitter: MaybeEmitter<UserResponse>) {
        // If a patch handles this call, no login is started and the emitter gets no signal from
        // this code.
        if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, patchRedirect, false, 50687).isSupported) {
            return
        }
        val api = AccountSdk.createApi(fragment.context)
        api.platformLogin(platformName, null, object : ThirdPartyLoginCallback() {
            // The lazy is evaluated at most once per callback object. So every event in one
            // subscription reports the same label, taken from EnterParams.platformEventName.
            private val platformLabelLazy = lazy {
                val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 50682)
                if (result.isSupported) result.result as String? else EnterParams.platformEventName(platformName)
            }

            // Platform name as reported in login events
            private val platformLabel: String?
                get() {
                    val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 50683)
                    return if (result.isSupported) result.result as String? else platformLabelLazy.value
                }

            override fun onLoginSuccess(user: UserResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(user), this, patchRedirect, false, 50684).isSupported) {
                    return
                }
                // A null response counts as a failure with code -1 and the message "no data". No
                // success event is logged for it.
                user?.let {
                    if (reportEnabled) {
                        EventLogger.onEvent("login_success", EventParamsBuilder().apply {
                            appendParam("enter_method", fragment.enterMethod)
                            appendParam("enter_from", fragment.enterFrom)
                            appendParam("platform", platformLabel)
                            // login_last_time and login_last_platform are sent only when a
                            // previous successful platform is known. An empty string leaves both
                            // out. The failure events follow the same rule.
                            if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                appendParam("login_last_time", 1)
                                appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            }
                            appendParam("login_last_platform_trust", fragment.lastLoginReliable)
                            // is_register is 1 for a new user and 2 otherwise. Both it and user_id
                            // are left out when userInfo is null.
                            it.userInfo?.let { userInfo ->
                                appendParam("is_register", if (userInfo.isNewUser) 1 else 2)
                                appendParam("user_id", userInfo.userId)
                            }
                            appendParam("auth_app", fragment.authApp)
                            appendParam("trigger", fragment.trigger)
                            appendParam("mp_id", fragment.mpId)
                            appendParam("params_for_special", "uc_login")
                        }.params)
                    }
                    emitter.onSuccess(it)
                } ?: run {
                    emitter.onError(AccountFlowException(-1, "no data", AccountPageType.LOGIN, LoginScene.THIRD_PARTY_LOGIN, null))
                }
                emitter.onComplete()
            }

            override fun onLoginErrorWithData(user: UserResponse?, trustSdkUid: String?, trustAuthType: String?, trustQuickplatform: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(user, trustSdkUid, trustAuthType, trustQuickplatform), this, patchRedirect, false, 50685).isSupported) {
                    return
                }
                if (reportEnabled) {
                    EventLogger.onEvent("login_failure", EventParamsBuilder().apply {
                        appendParam("enter_method", fragment.enterMethod)
                        appendParam("enter_from", fragment.enterFrom)
                        appendParam("platform", platformLabel)
                        if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                            appendParam("login_last_time", 1)
                            appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                        }
                        // A null response is reported with error code -1, the same fallback the
                        // exception uses.
                        appendParam("error_code", user?.error ?: -1)
                        appendParam("login_last_platform_trust", fragment.lastLoginReliable)
                        appendParam("auth_app", fragment.authApp)
                        appendParam("trigger", fragment.trigger)
                        appendParam("mp_id", fragment.mpId)
                        appendParam("params_for_special", "uc_login")
                    }.params)
                }
                // The exception's extra JSON is the nested "data" object of the response's result.
                // It is a new empty object when the response or its result is null. profile_key is
                // added when the response carries one.
                emitter?.onError(AccountFlowException(user?.error ?: -1, user?.errorMsg, AccountPageType.LOGIN, LoginScene.THIRD_PARTY_LOGIN,
                        (user?.result?.getJSONObject("data") ?: JSONObject()).apply {
                            user?.profileKey?.let {
                                put("profile_key", it)
                            }
                        })
                )
                emitter?.onComplete()
            }

            override fun onLoginError(result: UserResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(result), this, patchRedirect, false, 50686).isSupported) {
                    return
                }
                if (reportEnabled) {
                    EventLogger.onEvent("login_failure", EventParamsBuilder().apply {
                        appendParam("enter_method", fragment.enterMethod)
                        appendParam("enter_from", fragment.enterFrom)
                        appendParam("platform", platformLabel)
                        if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                            appendParam("login_last_time", 1)
                            appendParam("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                        }
                        appendParam("error_code", result?.error ?: -1)
                        appendParam("login_last_platform_trust", fragment.lastLoginReliable)
                        appendParam("auth_app", fragment.authApp)
                        appendParam("trigger", fragment.trigger)
                        appendParam("mp_id", fragment.mpId)
                        appendParam("params_for_special", "uc_login")
                    }.params)
                }

                // Unlike onLoginErrorWithData, the extra JSON here is the whole result object, not
                // its "data" member. profile_key is put into that same object, so the response's
                // own result gains the key.
                emitter.onError(AccountFlowException(result?.error ?: -1, result?.errorMsg, AccountPageType.LOGIN, LoginScene.THIRD_PARTY_LOGIN,
                        (result?.result ?: JSONObject()).apply {
                            result?.profileKey?.let {
                                put("profile_key", it)
                            }
                        })
                )
                emitter.onComplete()

            }

        })
    }

    /**
     * This single redirect is passed to every PatchProxy.proxy call, both in subscribe and in each
     * method of the callback object.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
