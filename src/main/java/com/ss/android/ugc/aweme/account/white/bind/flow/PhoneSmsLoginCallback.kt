/*
 * Receives the outcome of a phone SMS login from the account SDK and forwards it to an RxJava
 * MaybeEmitter, reporting it to the terminal log, analytics and the login monitor on the way. Each
 * of the four callbacks builds the same login event parameters from trabeculaInfo.fragment and
 * sends login_success or login_failure. Each callback then ends the stream. Only onSuccess with a
 * non-null response emits a value. Every other path emits an AccountFlowException tagged with the
 * login page type and the phone SMS login scene.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.mobile.callback.api.LoginApiCallback
import com.bytedance.sdk.account.mobile.response.LoginResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.monitor.AccountMonitor
import com.ss.android.ugc.aweme.account.terminal.report.ReportSender
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.terminal.TerminalMetrics
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.app.event.EventJsonBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter

/**
 * Only trabeculaInfo.fragment is read; its entry, last-login and mini-program fields are taken
 * when a callback fires, not when this object is built.
 */
class PhoneSmsLoginCallback(
    private val trabeculaInfo: TrabeculaInfo,
    private val emitter: MaybeEmitter<AccountApiResponse<LoginResponse>>
) : LoginApiCallback() {

  companion object {
    // Hotfix hook consulted by PatchProxy before each method body runs
    @JvmField
    var redirectPatch: ChangeQuickRedirect? = null
  }

  override fun onError(response: AccountApiResponse<LoginResponse>?, error: Int) {
    // A supported result means a patch ran in place of this body, so nothing below is logged or
    // emitted.
    if (PatchProxy.proxy(arrayOf<Any?>(response, error), this, redirectPatch, false, 50628)
            .isSupported) {
      return
    }
    // Joins the message and the detailed message with a pipe; with a null response, Kotlin's
    // nullable string concatenation gives the text "null|null".
    TerminalLogger.report(
        response?.errorMsg + "|" + response?.mDetailErrorMsg)
    val param = EventParamsBuilder()
    param.put("enter_method", trabeculaInfo.fragment.enterMethod)
    param.put("enter_from", trabeculaInfo.fragment.enterFrom)
    param.put("platform", "sms_verification")
    // The last platform and login_last_time, always 1, are added only when a previous successful
    // platform is recorded; the trust flag on the next line is sent in every case.
    if (trabeculaInfo.fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
      param.put("login_last_platform", trabeculaInfo.fragment.lastLoginSuccessfullyPlatform)
      param.put("login_last_time", 1)
    }
    param.put("login_last_platform_trust", trabeculaInfo.fragment.lastLoginReliable)
    // User fields are added only when response, result and userInfo are all non-null; is_register
    // is 1 for a new registration and 2 otherwise.
    response?.result?.userInfo?.run {
      param.put("is_register", if (isRegister) 1 else 2)
      param.put("user_id", userId)
    }
    // A null response gives error_code -1 in the event, while the exception below carries the
    // callback's own error argument.
    param.put("error_code", response?.error ?: -1)
    param.put("auth_app", trabeculaInfo.fragment.authApp)
    param.put("trigger", trabeculaInfo.fragment.trigger)
    param.put("mp_id", trabeculaInfo.fragment.mpId)
    param.put("params_for_special", "uc_login")
    EventLogger.sendEvent("login_failure", param.params)
    // The code is sent as text, so a null response is recorded as the string "null".
    AccountMonitor.reportLoginFailure(
        response?.error.toString(),
        response?.errorMsg + "|" + response?.mDetailErrorMsg,
        null,
        AccountMonitor.LoginMethod.PHONE_SMS,
        "")

    // Sends a failure report with the same -1 fallback and pipe-joined message used above.
    ReportSender.send(false, response?.error ?: -1, response?.errorMsg + "|" + response?.mDetailErrorMsg)
    // The payload is the optional data object inside result.extra; optJSONObject gives null when
    // that key is absent or not an object.
    emitter.onError(
        AccountFlowException(error,
            response?.errorMsg,
            AccountPageType.LOGIN,
            LoginScene.PHONE_SMS_LOGIN,
            response?.result?.extra?.optJSONObject("data")))
    emitter.onComplete()
  }

  override fun onSuccess(response: AccountApiResponse<LoginResponse>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirectPatch, false, 50630)
            .isSupported) {
      return
    }
    // A null success reply runs none of the success logging and fails the stream with code -1 and
    // message "no data".
    if (response != null) {
      // Success is recorded in three places before the analytics event: the terminal log, a phone
      // login rate metric with value 1 and an empty JSON body, and the monitor.
      TerminalLogger.report("success")
      TerminalMetrics.record(
          "aweme_phone_login_rate", 1, EventJsonBuilder.newBuilder().build())
      AccountMonitor.reportLoginSuccess(
          AccountMonitor.LoginAction.LOGIN_BY_PHONE_SMS,
          AccountMonitor.LoginMethod.PHONE_SMS,
          "")
      // Uses the same keys as the failure events, except that error_code is not included.
      val param = EventParamsBuilder()
      param.put("enter_method", trabeculaInfo.fragment.enterMethod)
      param.put("enter_from", trabeculaInfo.fragment.enterFrom)
      param.put("platform", "sms_verification")
      if (trabeculaInfo.fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
        param.put("login_last_platform", trabeculaInfo.fragment.lastLoginSuccessfullyPlatform)
        param.put("login_last_time", 1)
      }
      param.put("login_last_platform_trust", trabeculaInfo.fragment.lastLoginReliable)
      response.result?.userInfo?.run {
        param.put("is_register", if (isRegister) 1 else 2)
        param.put("user_id", userId)
      }
      param.put("auth_app", trabeculaInfo.fragment.authApp)
      param.put("trigger", trabeculaInfo.fragment.trigger)
      param.put("mp_id", trabeculaInfo.fragment.mpId)
      param.put("params_for_special", "uc_login")
      EventLogger.sendEvent("login_success", param.params)
      emitter.onSuccess(response)
    } else {
      emitter.onError(AccountFlowException(-1,
          "no data",
          AccountPageType.LOGIN,
          LoginScene.PHONE_SMS_LOGIN,
          null))
    }
    emitter.onComplete()
  }

  /**
   * A required captcha is reported as a login failure. The response arrives as BaseApiResponse and
   * is cast to AccountApiResponse<LoginResponse> at each use.
   */
  override fun onNeedCaptcha(response: BaseApiResponse?, verifyToken: String?) {

    if (PatchProxy.proxy(arrayOf<Any?>(response, verifyToken), this, redirectPatch, false, 50631)
            .isSupported) {
      return
    }
    // Logs only the plain message, or an empty string when it is missing, unlike onError, which
    // joins two messages.
    TerminalLogger.report(
        (response as AccountApiResponse<LoginResponse>?)?.errorMsg ?: "")
    val param = EventParamsBuilder()
    param.put("enter_method", trabeculaInfo.fragment.enterMethod)
    param.put("enter_from", trabeculaInfo.fragment.enterFrom)
    param.put("platform", "sms_verification")
    if (trabeculaInfo.fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
      param.put("login_last_platform", trabeculaInfo.fragment.lastLoginSuccessfullyPlatform)
      param.put("login_last_time", 1)
    }
    param.put("login_last_platform_trust", trabeculaInfo.fragment.lastLoginReliable)
    (response as AccountApiResponse<LoginResponse>?)?.run {
      this?.result?.userInfo?.run {
        param.put("is_register", if (isRegister) 1 else 2)
        param.put("user_id", userId)
      }
    }
    // A null response gives error_code -1 here but -10000 as the exception code below.
    param.put("error_code", (response as AccountApiResponse<LoginResponse>?)?.error ?: -1)
    param.put("auth_app", trabeculaInfo.fragment.authApp)
    param.put("trigger", trabeculaInfo.fragment.trigger)
    param.put("mp_id", trabeculaInfo.fragment.mpId)
    param.put("params_for_special", "uc_login")
    EventLogger.sendEvent("login_failure", param.params)
    // The monitor receives the plain message, not the pipe-joined text used in onError.
    AccountMonitor.reportLoginFailure(
        (response as AccountApiResponse<LoginResponse>?)?.error.toString(),
        (response as AccountApiResponse<LoginResponse>?)?.errorMsg,
        null,
        AccountMonitor.LoginMethod.PHONE_SMS,
        "")
    ReportSender.send(false, (response as AccountApiResponse<LoginResponse>?)?.error
        ?: -1, (response as AccountApiResponse<LoginResponse>?)?.errorMsg ?: "")
    // The exception code comes from the response rather than from a callback argument. The payload
    // is the data object read from result.extra with getJSONObject.
    emitter.onError(
        AccountFlowException(
            (response as AccountApiResponse<LoginResponse>?)?.error ?: -10000,
            (response as AccountApiResponse<LoginResponse>?)?.errorMsg,
            AccountPageType.LOGIN,
            LoginScene.PHONE_SMS_LOGIN,
            (response as
                AccountApiResponse<LoginResponse>?)?.result?.extra?.getJSONObject("data")))
    emitter.onComplete()
  }

  /**
   * Handled like onNeedCaptcha, except that ReportSender is called before the monitor rather than
   * after it.
   */
  override fun onNeedSecureCaptcha(response: BaseApiResponse?) {
    if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirectPatch, false, 50629)
            .isSupported) {
      return
    }
    TerminalLogger.report(
        (response as AccountApiResponse<LoginResponse>?)?.errorMsg ?: "")
    val param = EventParamsBuilder()
    param.put("enter_method", trabeculaInfo.fragment.enterMethod)
    param.put("enter_from", trabeculaInfo.fragment.enterFrom)
    param.put("platform", "sms_verification")
    if (trabeculaInfo.fragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
      param.put("login_last_platform", trabeculaInfo.fragment.lastLoginSuccessfullyPlatform)
      param.put("login_last_time", 1)
    }
    param.put("login_last_platform_trust", trabeculaInfo.fragment.lastLoginReliable)
    (response as AccountApiResponse<LoginResponse>?)?.run {
      this?.result?.userInfo?.run {
        param.put("is_register", if (isRegister) 1 else 2)
        param.put("user_id", userId)
      }
    }
    param.put("error_code", (response as AccountApiResponse<LoginResponse>?)?.error ?: -1)
    param.put("auth_app", trabeculaInfo.fragment.authApp)
    param.put("trigger", trabeculaInfo.fragment.trigger)
    param.put("mp_id", trabeculaInfo.fragment.mpId)
    param.put("params_for_special", "uc_login")
    EventLogger.sendEvent("login_failure", param.params)
    ReportSender.send(false, (response as AccountApiResponse<LoginResponse>?)?.error
        ?: -1, (response as AccountApiResponse<LoginResponse>?)?.errorMsg ?: "")
    AccountMonitor.reportLoginFailure(
        (response as AccountApiResponse<LoginResponse>?)?.error.toString(),
        (response as AccountApiResponse<LoginResponse>?)?.errorMsg,
        null,
        AccountMonitor.LoginMethod.PHONE_SMS,
        "")
    // As in onNeedCaptcha, a null response gives code -10000, a null message and a null payload.
    emitter.onError(
        AccountFlowException(
            (response as AccountApiResponse<LoginResponse>?)?.error ?: -10000,
            (response as AccountApiResponse<LoginResponse>?)?.errorMsg,
            AccountPageType.LOGIN,
            LoginScene.PHONE_SMS_LOGIN,
            (response as
                AccountApiResponse<LoginResponse>?)?.result?.extra?.getJSONObject("data")))
    emitter.onComplete()
  }
}
