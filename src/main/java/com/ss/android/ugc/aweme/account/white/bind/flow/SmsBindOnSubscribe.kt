/*
 * Wraps an asynchronous SMS-code phone binding request in an RxJava Maybe. Subscribing sends the
 * phone number and code to the account API and passes a callback that turns the request's outcome
 * into emitter signals and analytics. Every outcome logs a "uc_bind_result" event. The two captcha
 * paths and the error path each log a terminal tracker entry with status 1 and emit an
 * AccountFlowException tagged BIND_PHONE and PHONE_BIND. A non-null success response logs extra
 * success events and is emitted with onSuccess. The phone country is derived lazily from the
 * subscriber's phone number and shared by all reporting paths.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

// Binds a phone number with an SMS code and reports the outcome to the emitter and the analytics.
class SmsBindOnSubscribe(
    val fragment: BaseAccountFlowFragment,
    val phoneNumber: String,
    private val smsCode: String
) : io.reactivex.MaybeOnSubscribe<com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>> {

    /**
     * PatchProxy.proxy reads this field; whenever the returned result reports isSupported, the
     * calling method returns before its own body runs.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

    /**
     * Runs once per subscription and returns at once; only the callback built here signals the
     * emitter, so the Maybe stays pending until the API calls back.
     */
    override fun subscribe(emitter: io.reactivex.MaybeEmitter<com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>>) {
        if (PatchProxy.proxy(arrayOf<Any>(emitter), this, changeQuickRedirect, false, 50610).isSupported) return
        val api = com.bytedance.sdk.account.d.d.b(fragment.context)
        // The empty string and 0 are fixed extra arguments. The callback keeps this subscriber,
        // for its fragment and phone number, and the emitter it must signal.
        api.a(phoneNumber, smsCode, "", 0, SmsBindCallback(this, emitter))
    }

    /**
     * The three failure handlers share one reporting pattern: analytics fields, a tracker entry
     * and an AccountFlowException. Only onError and onSuccess add the OAuth client key.
     */
    class SmsBindCallback(
        private val subscriber: SmsBindOnSubscribe,
        private val emitter: io.reactivex.MaybeEmitter<com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>>
    ) : com.bytedance.sdk.account.f.b.a.b() {

        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

        /**
         * Lazy, so the country code is derived at most once per callback even though each handler
         * reads it twice through getPhoneCountry.
         */
        private val phoneCountryLazy: Lazy<String> = lazy(PhoneCountryLoader(this))

        /**
         * Returns the PatchProxy result when supported, otherwise the lazily derived country
         * string.
         */
        private fun getPhoneCountry(): String {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50608)
            if (result.isSupported) {
                return result.result as String
            }
            return phoneCountryLazy.value
        }

        override fun onError(response: com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>?, errorCode: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(response, errorCode), this, changeQuickRedirect, false, 50605).isSupported) return
            val builder = EventParamsBuilder()
            builder.put("enter_from", subscriber.fragment.enterFrom)
            builder.put("bind_type", "sms_bind")
            builder.put("status", "fail")
            builder.put("error_code", errorCode)
            // The client key is read only when the flow entered from "auth_login" and the host
            // activity is a DYBindMobileActivity, which the cast on the next line requires.
            if (android.text.TextUtils.equals(subscriber.fragment.enterFrom, "auth_login") && subscriber.fragment.activity is DYBindMobileActivity) {
                builder.put("oauth_client_key", (subscriber.fragment.activity as DYBindMobileActivity).getAuthParams().getString("_bytedance_params_client_key"))
            }
            builder.put("fail_info", response?.errorMsg ?: "")
            // A digits-only country string is reported as a number, e.g. "852" gives 852; a string
            // such as "+1" is not all digits and falls back to 86.
            val country = if (android.text.TextUtils.isDigitsOnly(getPhoneCountry())) getPhoneCountry().toInt() else 86
            builder.put("phone_country", country)
            builder.put("params_for_special", "uc_login")
            com.ss.android.ugc.aweme.common.EventLogger.onEvent("uc_bind_result", builder.params)
            // The status argument is 1 on every failure path and 0 in onSuccess; a null response
            // is tracked with code -1 and an empty message.
            com.ss.android.ugc.aweme.account.terminal.TerminalTracker.tracker.track(1, "bindPhone", response?.error ?: -1, response?.errorMsg ?: "")
            // The exception takes the errorCode argument rather than response.error, and also
            // carries the "data" JSON object read from response.a.m, or null if the response or
            // any link in that chain is null.
            emitter.onError(com.ss.android.ugc.aweme.account.white.flow.AccountFlowException(
                errorCode, response?.errorMsg,
                com.ss.android.ugc.aweme.account.white.common.AccountPageType.BIND_PHONE,
                com.ss.android.ugc.aweme.account.white.common.LoginScene.PHONE_BIND,
                response?.a?.m?.getJSONObject("data")))
            emitter.onComplete()
        }

        /**
         * The base response is cast to the typed response before the PatchProxy check. With a null
         * response, analytics report error_code -1, while the exception carries -10000.
         */
        override fun onNeedCaptcha(baseApiResponse: com.bytedance.sdk.account.api.call.BaseApiResponse?, str: String?) {
            val response = baseApiResponse as com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>?
            if (PatchProxy.proxy(arrayOf<Any?>(response, str), this, changeQuickRedirect, false, 50609).isSupported) return
            val builder = EventParamsBuilder()
            builder.put("enter_from", subscriber.fragment.enterFrom)
            builder.put("bind_type", "sms_bind")
            builder.put("status", "fail")
            builder.put("error_code", response?.error ?: -1)
            builder.put("fail_info", response?.errorMsg ?: "")
            val country = if (android.text.TextUtils.isDigitsOnly(getPhoneCountry())) getPhoneCountry().toInt() else 86
            builder.put("phone_country", country)
            builder.put("params_for_special", "uc_login")
            com.ss.android.ugc.aweme.common.EventLogger.onEvent("uc_bind_result", builder.params)
            com.ss.android.ugc.aweme.account.terminal.TerminalTracker.tracker.track(1, "bindPhone", response?.error ?: -1, response?.errorMsg ?: "")
            emitter.onError(com.ss.android.ugc.aweme.account.white.flow.AccountFlowException(
                response?.error ?: -10000, response?.errorMsg,
                com.ss.android.ugc.aweme.account.white.common.AccountPageType.BIND_PHONE,
                com.ss.android.ugc.aweme.account.white.common.LoginScene.PHONE_BIND,
                response?.a?.m?.getJSONObject("data")))
            emitter.onComplete()
        }

        /**
         * Reports like onNeedCaptcha but receives no captcha string; a null response again gives
         * -1 in analytics and -10000 in the exception.
         */
        override fun onNeedSecureCaptcha(baseApiResponse: com.bytedance.sdk.account.api.call.BaseApiResponse?) {
            val response = baseApiResponse as com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>?
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50606).isSupported) return
            val builder = EventParamsBuilder()
            builder.put("enter_from", subscriber.fragment.enterFrom)
            builder.put("bind_type", "sms_bind")
            builder.put("status", "fail")
            builder.put("error_code", response?.error ?: -1)
            builder.put("fail_info", response?.errorMsg ?: "")
            val country = if (android.text.TextUtils.isDigitsOnly(getPhoneCountry())) getPhoneCountry().toInt() else 86
            builder.put("phone_country", country)
            builder.put("params_for_special", "uc_login")
            com.ss.android.ugc.aweme.common.EventLogger.onEvent("uc_bind_result", builder.params)
            com.ss.android.ugc.aweme.account.terminal.TerminalTracker.tracker.track(1, "bindPhone", response?.error ?: -1, response?.errorMsg ?: "")
            emitter.onError(com.ss.android.ugc.aweme.account.white.flow.AccountFlowException(
                response?.error ?: -10000, response?.errorMsg,
                com.ss.android.ugc.aweme.account.white.common.AccountPageType.BIND_PHONE,
                com.ss.android.ugc.aweme.account.white.common.LoginScene.PHONE_BIND,
                response?.a?.m?.getJSONObject("data")))
            emitter.onComplete()
        }

        override fun onSuccess(response: com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.b>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 50607).isSupported) return
            // Only a non-null response counts as success. It logs "phone_bundling_success", a
            // tracker entry with status 0, and a "uc_bind_result" event with status "success". A
            // null response logs none of these and emits error -1 "no data".
            if (response != null) {
                com.ss.android.ugc.aweme.common.EventLogger.onEvent("phone_bundling_success", com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder.create().put("enter_from", subscriber.fragment.enterFrom).params)
                com.ss.android.ugc.aweme.account.terminal.TerminalTracker.tracker.track(0, "bindPhone", 0, "")
                val builder = com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder()
                builder.put("enter_from", subscriber.fragment.enterFrom)
                builder.put("bind_type", "sms_bind")
                builder.put("status", "success")
                val country = if (android.text.TextUtils.isDigitsOnly(getPhoneCountry())) getPhoneCountry().toInt() else 86
                builder.put("phone_country", country)
                // Same guard as in onError: the cast below is reached only for an "auth_login"
                // entry inside DYBindMobileActivity.
                if (android.text.TextUtils.equals(subscriber.fragment.enterFrom, "auth_login") && subscriber.fragment.activity is DYBindMobileActivity) {
                    builder.put("oauth_client_key", (subscriber.fragment.activity as DYBindMobileActivity).getAuthParams().getString("_bytedance_params_client_key"))
                }
                builder.put("params_for_special", "uc_login")
                com.ss.android.ugc.aweme.common.EventLogger.onEvent("uc_bind_result", builder.params)
                // This signal passes the bound response downstream to whoever subscribed to the
                // Maybe.
                emitter.onSuccess(response)
            } else {
                // The null-response error has no JSON data and, unlike the other failure paths,
                // logs no analytics or tracker entry.
                emitter.onError(com.ss.android.ugc.aweme.account.white.flow.AccountFlowException(
                    -1, "no data",
                    com.ss.android.ugc.aweme.account.white.common.AccountPageType.BIND_PHONE,
                    com.ss.android.ugc.aweme.account.white.common.LoginScene.PHONE_BIND,
                    null))
            }
            emitter.onComplete()
        }

        /**
         * Serves as the initializer for phoneCountryLazy; it keeps the callback so it can reach
         * the subscriber's phone number when first invoked.
         */
        class PhoneCountryLoader(private val callback: SmsBindCallback) : Function0<String> {
            companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
            override fun invoke(): String {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50604)
                if (result.isSupported) {
                    return result.result as String
                }
                // The country is derived from the same phone number string that was sent to the
                // bind API in subscribe.
                val countryCode = PhoneNumberUtil.getCountryCode(callback.subscriber.phoneNumber)
                return countryCode
            }
        }
    }
}
