/*
 * Runs a carrier one-key login as a Maybe source, turning the account service's callback into a
 * single AuthResponse or an AccountFlowException. The subscriber calls the service once per
 * subscription and passes an anonymous ActionHandler whose two callbacks decide the outcome. On a
 * response, it logs a login_success event and success monitors, then emits the response. On an
 * error, it builds failure parameters, logs a login_failure event, and reports along one of two
 * branches chosen by the error kind. It then emits an exception that carries the parsed error code
 * and the extra log data.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.text.TextUtils
import com.bytedance.sdk.account.api.response.ActionResponse
import com.bytedance.sdk.account.api.response.AuthResponse
import com.bytedance.sdk.account.request.ActionHandler
import com.bytedance.sdk.account.request.model.ApiError
import com.bytedance.sdk.account.request.model.BaseError
import com.bytedance.sdk.account.request.model.ServiceManager
import com.bytedance.sdk.account.request.service.AccountService
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.monitor.AccountMonitor
import com.ss.android.ugc.aweme.account.terminal.TerminalEventLogger
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.terminal.report.ReportSender
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.app.event.EventJsonBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

/**
 * Wraps one login attempt for the given fragment and phone bean; the fragment supplies the context
 * and the event fields, and the bean supplies the carrier code and mobile value used in
 * monitoring.
 */
class CarrierLoginSubscriber(
    private val fragment: BaseAccountFlowFragment,
    private val phoneBean: OneLoginPhoneBean
) : MaybeOnSubscribe<AuthResponse> {

    private var startTimeMillis: Long = 0

    override fun subscribe(emitter: MaybeEmitter<AuthResponse>) {
        // Records the moment the request starts for this subscription; each new subscription
        // overwrites it.
        startTimeMillis = System.currentTimeMillis()
        val accountService: AccountService = ServiceManager.getService(AccountService::class.java)
        accountService.carrierOneKeyLogin(object : ActionHandler(fragment.context) {
            // Maps the carrier code of the phone bean to the name used in reports.
            private val carrierName: String
                get() {
                    // Anything outside the three known codes, including an empty value, yields an
                    // empty report name rather than failing.
                    val from = phoneBean.from
                    if (TextUtils.isEmpty(from)) {
                        return ""
                    }
                    from ?: return ""
                    return when (from) {
                        "unicom" -> "ChinaUnicom"
                        "telecom" -> "ChinaTelecom"
                        "mobile" -> "ChinaMobile"
                        else -> ""
                    }
                }

            // A null or missing response is treated as a failure with code -1 and the message "no
            // data", so downstream always receives either a response or an AccountFlowException.
            override fun requestAction(actionResponse: ActionResponse?) { val resultData = actionResponse as AuthResponse?
                if (resultData != null) {
                    TerminalLogger.oneKeyLogin.log("success")
                    EventParamsBuilder()
                        .apply {
                            put("enter_method", fragment.enterMethod)
                            put("enter_from", fragment.enterFrom)
                            put("platform", "carrier_one_click")
                            // The login_last_time and login_last_platform fields are only present
                            // when a previous successful platform is recorded; an empty string
                            // omits both.
                            if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                put("login_last_time", 1)
                                put("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            }
                            put("login_last_platform_trust", fragment.lastLoginReliable)
                            // A response without user info omits is_register and user_id.
                            // Otherwise a registered user is sent as 1 and any other user as 2.
                            resultData.userInfo?.let {
                                put("is_register", if (it.isRegister) 1 else 2)
                                put("user_id", it.userId)
                            }
                            put("auth_app", fragment.authApp)
                            put("trigger", fragment.trigger)
                            put("mp_id", fragment.mpId)
                            put("params_for_special", "uc_login")
                        }
                        .let {
                            EventLogger.logEvent("login_success", it.params)
                        }
                    val log = EventJsonBuilder.newBuilder().build()
                    TerminalEventLogger.monitorStatus(
                        "aweme_phone_login_rate", 1, log
                    )
                    // The identifier for this success is the carrier code joined directly to the
                    // mobile value, for example "mobile" followed by the number.
                    AccountMonitor.monitorSuccess(
                        AccountMonitor.LoginAction.ONE_LOGIN_BY_TOKEN,
                        AccountMonitor.LoginMethod.ONE_LOGIN,
                        phoneBean.from + phoneBean.mobile
                    )
                    emitter.onSuccess(resultData)
                } else {
                    emitter.onError(
                        AccountFlowException(
                            -1, "no data",
                            scene = AccountPageType.LOGIN,
                            step = LoginScene.ONE_KEY_LOGIN,
                            extra = null
                        )
                    )
                }
                emitter.onComplete()
            }

            override fun handleError(error: BaseError?) {
                // When the error is null, nothing is logged or emitted from this callback.
                error?.also { e ->
                    val isOneKeyLoginFailed =
                        e is ApiError && (e.kind == 2 || e.kind == 3)
                    // For an ApiError that has data, the extra entries are added to that same
                    // JSONObject; otherwise a fresh object is used.
                    val logParams = if (e is ApiError) (e.data ?: JSONObject()) else JSONObject()
                    logParams.put("is_get_token_failed", isOneKeyLoginFailed)
                    // A null code fails the non-null assertion and a non-numeric code fails
                    // parsing. Both are caught and become -1, so "1039" gives 1039 but "abc" or
                    // null gives -1.
                    val platformErrorCode = try {
                        Integer.valueOf(e.platformErrorCode!!)
                    } catch (ee: Exception) {
                        -1
                    }
                    EventParamsBuilder()
                        .apply {
                            put("enter_method", fragment.enterMethod)
                            put("enter_from", fragment.enterFrom)
                            put("platform", "carrier_one_click")
                            if (fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                                put("login_last_time", 1)
                                put("login_last_platform", fragment.lastLoginSuccessfullyPlatform)
                            }
                            // The failure event carries the parsed integer code, so unparseable
                            // codes appear as -1 here and in the emitted exception.
                            put("error_code", platformErrorCode)
                            put("login_last_platform_trust", fragment.lastLoginReliable)
                            put("auth_app", fragment.authApp)
                            put("trigger", fragment.trigger)
                            put("mp_id", fragment.mpId)
                            put("params_for_special", "uc_login")
                        }
                        .let {
                            EventLogger.logEvent("login_failure", it.params)
                        }

                    // The trigger value in the extra data is 1 only when the parsed code is
                    // exactly 1039, and 2 for every other code, including -1.
                    logParams.put(
                        "trigger",
                        if (platformErrorCode == 1039) {
                            1
                        } else {
                            2
                        }
                    )

                    // This branch reports type_login_by_token and passes a null login action to
                    // monitorFailure. It is also the only failure path that records a zero status
                    // for aweme_phone_login_rate.
                    if (isOneKeyLoginFailed) {
                        TerminalLogger.oneKeyLogin.log("${e.platformErrorMsg}|$carrierName")
                        AccountMonitor.monitorFailure(
                            e.platformErrorCode,
                            e.platformErrorMsg,
                            null,
                            AccountMonitor.LoginMethod.ONE_LOGIN,
                            phoneBean.from
                        )
                        ReportSender.report(
                            1,
                            platformErrorCode,
                            e.platformErrorMsg,
                            carrierName,
                            "type_login_by_token"
                        )
                        val log = EventJsonBuilder.newBuilder()
                            .put("errorCode", e.platformErrorCode)
                            .put("errorDesc", e.platformErrorMsg)
                            .build()
                        TerminalEventLogger.monitorStatus(
                            "aweme_phone_login_rate",
                            0,
                            log
                        )
                    } else {
                        // This branch reports type_get_token and passes ONE_LOGIN_GET_TOKEN as the
                        // monitor action. It logs "token == null" with the carrier name instead of
                        // the platform message.
                        TerminalLogger.oneKeyLogin.log("token == null|$carrierName")
                        ReportSender.report(
                            1,
                            platformErrorCode,
                            e.platformErrorMsg,
                            carrierName,
                            "type_get_token"
                        )
                        AccountMonitor.monitorFailure(
                            e.platformErrorCode,
                            e.platformErrorMsg,
                            AccountMonitor.LoginAction.ONE_LOGIN_GET_TOKEN,
                            AccountMonitor.LoginMethod.ONE_LOGIN,
                            phoneBean.from
                        )
                    }
                    // The emitted exception uses the parsed code rather than the raw string, and
                    // attaches logParams, including is_get_token_failed and trigger, as its extra
                    // data.
                    emitter.onError(
                        AccountFlowException(platformErrorCode, e.platformErrorMsg,
                            scene = AccountPageType.LOGIN, step = LoginScene.ONE_KEY_LOGIN, extra = logParams)
                    )
                    emitter.onComplete()
                }
            }
        })
    }
}
