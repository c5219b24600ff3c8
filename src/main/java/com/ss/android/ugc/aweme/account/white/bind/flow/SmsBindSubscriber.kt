/*
 * Runs an SMS-code bind request through the account SDK and exposes the outcome as an RxJava
 * Maybe. When the Maybe is subscribed, SmsBindSubscriber passes the phone number, code and profile
 * key to the SDK call, together with a SmsBindCallback that wraps the emitter. Each callback path
 * logs one uc_bind_result event with the fragment's enterFrom, a success or fail status and the
 * phone country. It then signals the emitter, either with the response or with an
 * AccountFlowException tagged LOGIN and PHONE_FORCE_BIND. The phone country is derived from the
 * subscriber's phone number once, on first use, through PhoneCountryProvider.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.text.TextUtils
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/**
 * Holds the inputs of one bind request. fragment and phoneNumber are public because the callback
 * reads enterFrom and the phone number from them when the response arrives.
 */
class SmsBindSubscriber(
  val fragment: BaseAccountFlowFragment,
  private val profileKey: String,
  val phoneNumber: String,
  private val smsCode: String
) : MaybeOnSubscribe<d<a_2>> {
  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun subscribe(emitter: MaybeEmitter<d<a_2>>) {
    // Every method here first asks PatchProxy. When it reports the call as supported, the method
    // returns, or returns the proxy's result, and skips its own body.
    if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 50627)
        .isSupported
    ) {
      return
    }
    // The callback receives this subscriber along with the emitter, so it can still reach the
    // fragment and phone number after the request completes.
    com.bytedance.sdk.account.d.d.b(fragment.context).a(
      phoneNumber,
      smsCode,
      profileKey,
      "",
      SmsBindCallback(this, emitter)
    )
  }

  class SmsBindCallback(
    private val subscriber: SmsBindSubscriber,
    private val emitter: MaybeEmitter<d<a_2>>
  ) : com.bytedance.sdk.account.f.b.a.a_2() {
    /**
     * Kotlin's lazy runs PhoneCountryProvider at most once, on the first read of phoneCountry, so
     * all callback paths reuse the same country value.
     */
    private val phoneCountryLazy = lazy(PhoneCountryProvider(this))

    private val phoneCountry: String
      get() {
        // Returns the proxy's result cast to String when PatchProxy supports the call; otherwise
        // returns the lazily computed country value.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50625)
        return if (result.isSupported) result.result as String else phoneCountryLazy.value
      }

    companion object {
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSuccess(d1: d<a_2>?) {
      if (PatchProxy.proxy(
            arrayOf<Any?>(
              d1
            ), this, changeQuickRedirect, false, 50624
          )
          .isSupported
      ) {
        return
      }

      // A null response counts as a failure. No event is logged, and the error carries code -1
      // with the text "no data".
      if (d1 != null) {
        val params = EventParamsBuilder()
        params.appendParam("enter_from", subscriber.fragment.enterFrom)
        params.appendParam("bind_type", "sms_bind")
        params.appendParam("status", "success")
        // The country is logged as an integer only when its text is all digits. For example, "44"
        // logs 44, while a value such as "+44" falls back to 86.
        params.appendIntParam("phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) phoneCountry.toInt() else 86)
        params.appendParam("params_for_special", "uc_login")
        EventLogger.logEvent("uc_bind_result", params.paramMap)
        emitter.onSuccess(d1)
      } else {
        emitter.onError(
          AccountFlowException(
            -1,
            "no data",
            AccountPageType.LOGIN,
            LoginScene.PHONE_FORCE_BIND,
            null
          )
        )
      }
      // onComplete follows every terminal signal. On a Maybe emitter, it has no effect once
      // onSuccess or onError has already been delivered.
      emitter.onComplete()
    }

    /**
     * Handles a server-reported failure. It logs the code i and the message, then errors with the
     * same code, the message and the "data" JSON object read from d1.a.m.
     */
    override fun onError(
      d1: d<a_2>?,
      i: Int
    ) {
      if (PatchProxy.proxy(
            arrayOf<Any?>(
              d1, i
            ), this, changeQuickRedirect, false, 50622
          )
          .isSupported
      ) {
        return
      }
      val params = EventParamsBuilder()
      params.appendParam("enter_from", subscriber.fragment.enterFrom)
      params.appendParam("bind_type", "sms_bind")
      params.appendParam("status", "fail")
      params.appendIntParam("error_code", i)
      // A missing response or message is logged as an empty fail_info rather than being left out.
      params.appendParam("fail_info", d1?.errorMsg ?: "")
      params.appendIntParam("phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) phoneCountry.toInt() else 86)
      params.appendParam("params_for_special", "uc_login")
      EventLogger.logEvent("uc_bind_result", params.paramMap)
      emitter.onError(
        AccountFlowException(
          i,
          d1?.errorMsg,
          AccountPageType.LOGIN,
          LoginScene.PHONE_FORCE_BIND,
          d1?.a?.m?.getJSONObject("data")
        )
      )
      emitter.onComplete()
    }

    /**
     * The response arrives as BaseApiResponse and is cast before use. A captcha request ends this
     * flow as an error; nothing here retries the request.
     */
    override fun onNeedCaptcha(response: BaseApiResponse?, s: String?) {
      val typedResponse = response as d<a_2>?
      if (PatchProxy.proxy(
            arrayOf<Any?>(
              typedResponse, s
            ), this, changeQuickRedirect, false, 50626
          ).isSupported
      ) return
      val params = EventParamsBuilder()
      params.appendParam("enter_from", subscriber.fragment.enterFrom)
      params.appendParam("bind_type", "sms_bind")
      params.appendParam("status", "fail")
      // The fallbacks differ for a null response: it is logged with error_code -1, but the emitted
      // exception carries -10000.
      params.appendIntParam("error_code", typedResponse?.error ?: -1)
      params.appendParam("fail_info", typedResponse?.errorMsg ?: "")
      params.appendIntParam("phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) phoneCountry.toInt() else 86)
      params.appendParam("params_for_special", "uc_login")
      EventLogger.logEvent("uc_bind_result", params.paramMap)

      emitter.onError(
        AccountFlowException(
          typedResponse?.error ?: -10000,
          typedResponse?.errorMsg,
          AccountPageType.LOGIN,
          LoginScene.PHONE_FORCE_BIND,
          typedResponse?.a?.m?.getJSONObject("data")
        )
      )
      emitter.onComplete()
    }

    /**
     * Handled the same way as onNeedCaptcha: it logs a fail event, then errors with the response's
     * code (or -10000), its message and its data object.
     */
    override fun onNeedSecureCaptcha(response: BaseApiResponse?) {
      val typedResponse = response as d<a_2>?
      if (PatchProxy.proxy(
            arrayOf<Any?>(
              typedResponse
            ), this, changeQuickRedirect, false, 50623
          ).isSupported
      ) return

      val params = EventParamsBuilder()
      params.appendParam("enter_from", subscriber.fragment.enterFrom)
      params.appendParam("bind_type", "sms_bind")
      params.appendParam("status", "fail")
      params.appendIntParam("error_code", typedResponse?.error ?: -1)
      params.appendParam("fail_info", typedResponse?.errorMsg ?: "")
      params.appendIntParam("phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) phoneCountry.toInt() else 86)
      params.appendParam("params_for_special", "uc_login")
      EventLogger.logEvent("uc_bind_result", params.paramMap)

      emitter.onError(
        AccountFlowException(
          typedResponse?.error ?: -10000,
          typedResponse?.errorMsg,
          AccountPageType.LOGIN,
          LoginScene.PHONE_FORCE_BIND,
          typedResponse?.a?.m?.getJSONObject("data")
        )
      )
      emitter.onComplete()
    }

    /**
     * Supplies the initializer for the lazy country value. It holds the callback so it can reach
     * the subscriber's phone number.
     */
    class PhoneCountryProvider(private val callback: SmsBindCallback) :
      Function0<String> {
      companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
      }

      override fun invoke(): String {
        // Returns the proxy's String when PatchProxy supports the call; otherwise returns the
        // country code that PhoneNumberUtil derives from the phone number.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50621)
        if (result.isSupported) {
          return result.result as String
        }
        return PhoneNumberUtil.countryCodeOf(callback.subscriber.phoneNumber)
      }
    }
  }
}
