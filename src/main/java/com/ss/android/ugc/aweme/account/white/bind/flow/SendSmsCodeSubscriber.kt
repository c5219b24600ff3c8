/*
 * Wraps one send-SMS-code request as an RxJava Maybe source. subscribe passes the phone numbers
 * and the other constructor values to the account SDK call, along with a SendSmsCodeCallback bound
 * to the emitter. The callback turns each SDK outcome into a Maybe signal: success with the
 * response, or an AccountFlowException carrying the subscriber's scene and step. It logs a
 * uc_send_sms event on the success and plain error paths, reading phone-derived fields from lazy
 * values computed at most once per callback. Most methods and getters first call PatchProxy and
 * skip their own body when it reports isSupported.
 */
package com.ss.android.ugc.aweme.account.white.bind.flow

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.o
import com.bytedance.sdk.account.f.b.a.n
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.util.CryptoUtils
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginInputPhoneFragment
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import org.json.JSONObject

/**
 * Only holds request values. Nothing is sent until subscribe runs, and each subscribe call issues
 * its own request with a new callback.
 */
class SendSmsCodeSubscriber(

    val fragment: Fragment,
    val phoneNumber: String,
    val sendReason: Int,
    val scene: AccountPageType,
    val step: LoginScene,
    private val ticket: String,
    private val shareTicket: String,
    private val ticketType: Int,
    val isResend: Boolean,
    private val unusableMobileTicket: String,
    val oldPhoneNumber: String

) : MaybeOnSubscribe<d<o>> {
    /**
     * Adapts the SDK callback base n to one Maybe emitter. Each override that is not patched ends
     * by signalling the emitter, and it only reads the subscriber's fields.
     */
    class SendSmsCodeCallback(
        private val subscriber: SendSmsCodeSubscriber,
        private val emitter: MaybeEmitter<d<o>>
    ) : n() {
        /**
         * Passing a function object to lazy defers masking the old number until emitError first
         * needs it; the value is then cached for this callback.
         */
        private val maskedOldPhoneLazy = lazy(OldPhoneMaskProvider(this))
        /**
         * Reads the digits between a leading "+" and the first space, e.g. "+1 5550100" gives
         * spaceIndex 2 and country "1". With no such prefix, or "+ 123" where spaceIndex is 1, it
         * falls back to the masked full number.
         */
        private val phoneCountryLazy = lazy {
            val number = subscriber.phoneNumber
            val spaceIndex = number.indexOf(" ")
            if (number.startsWith("+") && spaceIndex > 1) number.substring(1, spaceIndex) else PhoneMaskProvider(this).invoke()
        }
        /**
         * Feeds only the phone_number_cnt event field, e.g. "+1 5550100" strips to "5550100",
         * which logs as 7.
         */
        private val phoneWithoutCountryCodeLazy = lazy(CountryCodeStripper(this))

        /**
         * A patched result wins; otherwise the first read forces the lazy and later reads return
         * the cached string.
         */
        private val maskedOldPhone: String
            get() {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50651)
                return (if (PROXY.isSupported) PROXY.result else maskedOldPhoneLazy.value) as String
            }

        private val phoneCountry: String
            get() {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50653)
                return (if (PROXY.isSupported) PROXY.result else phoneCountryLazy.value) as String
            }

        private val phoneWithoutCountryCode: String
            get() {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50654)
                return (if (PROXY.isSupported) PROXY.result else phoneWithoutCountryCodeLazy.value) as String
            }

        /**
         * Supplies phoneCountry's fallback, so a number without a "+code " prefix makes
         * phoneCountry a masked number rather than a code.
         */
        class PhoneMaskProvider(private val callback: SendSmsCodeCallback) : () -> String {
            override fun invoke(): String {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50647)
                if (PROXY.isSupported) {
                    return PROXY.result as String
                }
                return PhoneNumberUtil.maskPhone(callback.subscriber.phoneNumber)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Masks the old number that emitError passes to the high-risk check.
         */
        class OldPhoneMaskProvider(private val callback: SendSmsCodeCallback) : () -> String {
            override fun invoke(): String {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50645)
                if (PROXY.isSupported) {
                    return PROXY.result as String
                }
                return PhoneNumberUtil.maskPhone(callback.subscriber.oldPhoneNumber)
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        class CountryCodeStripper(private val callback: SendSmsCodeCallback) : () -> String {
            override fun invoke(): String {
                val PROXY = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50646)
                if (PROXY.isSupported) {
                    return PROXY.result as String
                }
                val number = callback.subscriber.phoneNumber
                // Consults the PhoneNumberUtil patch redirect too, so a patch registered there
                // also overrides this inline stripping.
                val stripProxy = PatchProxy.proxy(arrayOf(number), null, PhoneNumberUtil.changeQuickRedirect, true, 49219)
                if (stripProxy.isSupported) {
                    return stripProxy.result as String
                }
                if (TextUtils.isEmpty(number)) {
                    return ""
                }
                // Drops a leading "+<country code> " prefix when something follows it
                val spaceIndex = number.indexOf(" ")
                // Unlike phoneCountry, this accepts a space right after "+", so "+ 123" strips to
                // "123".
                if (number.startsWith("+") && spaceIndex > 0) {
                    val start = spaceIndex + 1
                    // When nothing follows the space, e.g. "+1 ", start equals the length and the
                    // whole number is returned unchanged.
                    if (start < number.length) {
                        return number.substring(start)
                    }
                }
                return number
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Collects extra context for the flow exception from the response's data object, then logs
         * a failure event and emits the error.
         */
        override fun onError(response: d<o>?, errorCode: Int) {
            if (PatchProxy.proxy(arrayOf(response, errorCode), this, changeQuickRedirect, false, 50648).isSupported) {
                return
            }
            val extra = JSONObject()
            // next_url is always present in extra, as an empty string when the response or its
            // field is missing.
            val flowUrl = response?.a?.d ?: ""
            extra.put("next_url", flowUrl)
            // Only these two codes copy sec_info out of the data object; other codes leave it
            // absent.
            if (errorCode == 1091 || errorCode == 1093) {
                val payload = response?.a
                if (payload != null) {
                    val inner = payload.m?.optJSONObject("data")
                    if (inner != null) {
                        extra.put("sec_info", inner.optString("sec_info"))
                    }
                }
            }

            // For this code the whole data object and the fixed send_code path travel with the
            // exception.
            if (errorCode == 2030) {
                val payload = response?.a
                if (payload != null) {
                    val inner = payload.m?.optJSONObject("data")
                    if (inner != null) {
                        extra.put("data", inner)
                    }
                }
                extra.put("url_path", "/passport/mobile/send_code/v1/")
            }

            // description is added for every error code whenever the data object exists,
            // independent of the checks above.
            val payload = response?.a
            if (payload != null) {
                val inner = payload.m?.optJSONObject("data")
                if (inner != null) {
                    extra.put("description", inner.optString("description"))
                }
            }

            val params = EventParamsBuilder.create()

            // All puts share one try, so an exception stops the remaining puts, yet the event is
            // still logged with whatever was added.
            try {
                params.put("send_method", resolveSendMethod())

                params.put("send_reason", subscriber.sendReason)

                params.put("send_type", "text")

                params.put("phone_number_cnt", phoneWithoutCountryCode.length)

                params.put("status", "fail")

                params.put("fail_info", response?.errorMsg ?: "")

                params.put("error_code", errorCode)

                params.put("params_for_special", "uc_login")

                // A digit-only country becomes an int, e.g. "1" logs 1; a masked fallback with
                // non-digit characters logs 86.
                params.put(
                    "phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) {
                        phoneCountry.toInt()
                    } else {
                        86
                    }
                )
            } catch (e: Exception) {

            }

            EventLogger.log("uc_send_sms", params.params)

            // The error is emitted before onComplete, so downstream sees the exception as the
            // terminal signal.
            emitError(
                AccountFlowException(
                    errorCode,
                    response?.errorMsg,
                    subscriber.scene,
                    subscriber.step,
                    extra
                )
            )
            emitter.onComplete()
        }

        /**
         * Captcha outcomes log no event and attach no extra context; the code comes from the
         * response, or -10000 when the response is null.
         */
        override fun onNeedSecureCaptcha(response: d<o>?) {
            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50649).isSupported) return
            emitError(
                AccountFlowException(
                    response?.error ?: -10000,
                    response?.errorMsg,
                    subscriber.scene,
                    subscriber.step,
                    null
                )
            )
            emitter.onComplete()
        }

        /**
         * Handled exactly like onNeedSecureCaptcha; verifyID is not forwarded.
         */
        override fun onNeedCaptcha(response: d<o>?, verifyID: String?) {
            if (PatchProxy.proxy(arrayOf(response, verifyID), this, changeQuickRedirect, false, 50655).isSupported) return
            emitError(
                AccountFlowException(
                    response?.error ?: -10000,
                    response?.errorMsg,
                    subscriber.scene,
                    subscriber.step,
                    null
                )
            )
            emitter.onComplete()
        }

        /**
         * Only a non-null response is logged and passed downstream; a null one becomes a -1 "no
         * data" error without any event.
         */
        override fun onSuccess(response: d<o>?) {
            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50650).isSupported) return
            if (response != null) {
                val params = EventParamsBuilder.create()

                try {
                    params.put("send_method", resolveSendMethod())

                    params.put("send_reason", subscriber.sendReason)

                    params.put("send_type", "text")

                    params.put("phone_number_cnt", phoneWithoutCountryCode.length)

                    params.put("status", "success")

                    params.put("params_for_special", "uc_login")

                    params.put(
                        "phone_country", if (TextUtils.isDigitsOnly(phoneCountry)) {
                            phoneCountry.toInt()
                        } else {
                            86
                        }
                    )
                } catch (e: Exception) {

                }

                EventLogger.log("uc_send_sms", params.params)

                // Carries the raw response to the Maybe's subscriber, which continues the bind
                // flow with it.
                emitter.onSuccess(response)
            } else {
                emitError(
                    AccountFlowException(
                        -1,
                        "no data",
                        subscriber.scene,
                        subscriber.step,
                        null
                    )
                )
            }
            emitter.onComplete()

        }

        /**
         * All error paths go through here so the high-risk adjustment always happens before the
         * error reaches downstream handlers.
         */
        private fun emitError(error: AccountFlowException) {
            if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 50652).isSupported) {
                return
            }
            // When the masked old number is judged high-risk, bind_conflict_opt is set to false in
            // the fragment's arguments; if the fragment has no arguments bundle, nothing is
            // written.
            if (ModuleStore.getAccountService().isHighRiskPhone(maskedOldPhone)) {
                subscriber.fragment.arguments?.putBoolean("bind_conflict_opt", false)
            }
            emitter.onError(error)
        }

        /**
         * Branch order matters: a resend reports "resend" even from
         * PhoneSmsLoginInputPhoneFragment, and only a first send from that fragment reports
         * "auto_system".
         */
        private fun resolveSendMethod(): String = when {
            subscriber.isResend -> {
                "resend"
            }
            subscriber.fragment is PhoneSmsLoginInputPhoneFragment -> {
                "auto_system"
            }
            else -> {
                "user_click"
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Starts the SDK request; results arrive later through the callback, which owns every emitter
     * signal.
     */
    override fun subscribe(emitter: MaybeEmitter<d<o>>) {
        if (PatchProxy.proxy(arrayOf(emitter), this, changeQuickRedirect, false, 50656).isSupported) {
            return
        }
        // The old number is sent only in encrypted form under old_mobile, while the new number
        // goes as given.
        val extraInfo = mapOf("old_mobile" to CryptoUtils.encrypt(oldPhoneNumber))
        com.bytedance.sdk.account.d.d.b(fragment.context).a(
            this.phoneNumber,
            "",
            sendReason,
            0,
            ticket,
            ticketType,
            0,
            shareTicket,
            unusableMobileTicket,
            extraInfo,
            SendSmsCodeCallback(this, emitter)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
