package com.ss.android.ugc.aweme.account.white.flow

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.o
import com.bytedance.sdk.account.impl.AccountSdk
import com.bytedance.sdk.account.model.data.UpdateProfileParams
import com.bytedance.sdk.account.platform.model.UpdatePasswordData
import com.bytedance.sdk.account.user.UserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.VerifyResponse
import com.ss.android.ugc.aweme.account.AccountCodes
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.model.CheckPhoneResponse
import com.ss.android.ugc.aweme.account.white.bind.flow.CarrierLoginSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.ChangePhoneSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.CheckPhoneSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.CodeVerifySubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.PasswordSetCheckSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.PhoneSmsLoginCallback
import com.ss.android.ugc.aweme.account.white.bind.flow.SendSmsCodeSubscriber
import com.ss.android.ugc.aweme.account.white.bind.flow.SmsBindOnSubscribe
import com.ss.android.ugc.aweme.account.white.bind.flow.SmsVerificationLogin
import com.ss.android.ugc.aweme.account.white.bind.flow.TrabeculaInfo
import com.ss.android.ugc.aweme.account.white.bind.flow.VerifyTicketBinder
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.ActionResultModel
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.mobile.response.LoginResponse
import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The requests of the account pages. Each wraps one request source (bind.flow) in a Maybe: a
 * success goes on to the page (and, for the logins and binds, to AccountFlowRouter); a failure
 * (AccountFlowException) goes to AccountFlowRouter.startFlow, which picks the follow-up for its
 * code, and then ends the Maybe empty, so the page only sees completion.
 */
object AccountRequestHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @get:JvmName("instanceValue")
    val instance: AccountRequestHelper
        get() = this

    /** The helper under the name the half-screen one-key page calls it by. */
    val passwordSetConsumer: AccountRequestHelper
        get() = this

    /** The source as a Maybe whose failure is routed (startFlow) and then dropped. */
    fun <T> request(fragment: Fragment?, source: MaybeOnSubscribe<T>): Maybe<T> =
        Maybe.create(source).onErrorResumeNext { error: Throwable ->
            val flowFragment = fragment as? BaseAccountFlowFragment
            if (error is AccountFlowException && flowFragment != null) {
                handleFailure(flowFragment, error.errorCode, error.message ?: "", error.scene, error.step, error.extra)
            }
            Maybe.empty()
        }

    /** The follow-up of a failed request: a dialog, a message or another step (AccountFlowRouter). */
    fun handleFailure(fragment: BaseAccountFlowFragment, code: Int, message: String, pageType: AccountPageType,
                      scene: LoginScene, extra: JSONObject?) {
        if (fragment.activity == null) {
            return
        }
        AccountFlowRouter.startFlow(fragment, code, message, pageType, scene, extra)
    }

    /** Sends a code to the phone; the reason follows from the page and step. */
    fun sendSmsCode(fragment: BaseAccountFlowFragment, phone: String, pageType: AccountPageType, scene: LoginScene,
                    ticket: String = "", shareTicket: String = "", ticketType: Int = 0, smsCodeType: Int = -1,
                    isVoiceCode: Boolean = false, isResend: Boolean = false, isVoiceCodeEnabled: Boolean = false,
                    verifyCode: Boolean = false, isRegister: Boolean = false): Maybe<d<o>> {
        if (isVoiceCode) {
            return sendVoiceCode(fragment, phone, pageType, scene)
        }
        val reason = if (smsCodeType >= 0) smsCodeType else sendReasonOf(pageType, scene)
        return request(fragment, SendSmsCodeSubscriber(fragment, phone, reason, pageType, scene, ticket, shareTicket,
            ticketType, isResend || verifyCode, fragment.arguments?.getString("unusable_mobile_ticket") ?: "", ""))
    }

    /** Asks for the code as a voice call (the voice reason of the page). */
    fun sendVoiceCode(fragment: BaseAccountFlowFragment, phone: String, pageType: AccountPageType, scene: LoginScene): Maybe<d<o>> =
        request(fragment, SendSmsCodeSubscriber(fragment, phone, AccountCodes.VOICE_SEND_REASON, pageType, scene, "", "",
            0, false, "", ""))

    /** Sends the code of a change of number (trust: the ticket of an unusable old number). */
    fun requestSmsCode(fragment: BaseAccountFlowFragment, phone: String, pageType: AccountPageType, scene: LoginScene,
                       ticket: String, oldPhone: String, ticketType: Int = 0, trust: String = ""): Maybe<d<o>> =
        request(fragment, SendSmsCodeSubscriber(fragment, phone,
            if (scene == LoginScene.CHANGE_MOBILE) AccountCodes.CHANGE_MOBILE else AccountCodes.CHANGE_MOBILE_SMS_TYPE,
            pageType, scene, ticket, "", ticketType, false, trust, oldPhone))

    /** Logs in with the phone and its code; a success ends the login (AccountFlowRouter). */
    fun loginWithSmsCode(fragment: BaseAccountFlowFragment, phone: String, code: String,
                         privacyChecked: Boolean = true): Maybe<AccountApiResponse<LoginResponse>> =
        request(fragment, MaybeOnSubscribe<AccountApiResponse<LoginResponse>> { emitter ->
            AccountSdk.getInstance(fragment.context).loginWithSmsCode(phone, code, "",
                PhoneSmsLoginCallback(TrabeculaInfo(fragment), emitter))
        }).doOnSuccess { response ->
            val user = response.result?.userInfo
            if (user != null) {
                AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, user)
            } else {
                handleFailure(fragment, -10000, "the info is null", AccountPageType.LOGIN, fragment.currentPage, null)
            }
        }

    fun smsCodeLogin(fragment: BaseAccountFlowFragment, phone: String, code: String) = loginWithSmsCode(fragment, phone, code)

    /** Sends the code for binding the phone to the signed-in account (the next page takes the code). */
    fun bindPhone(fragment: BaseAccountFlowFragment, phone: String, pageType: AccountPageType, scene: LoginScene): Maybe<d<o>> =
        request(fragment, SendSmsCodeSubscriber(fragment, phone, AccountCodes.BIND_SEND_REASON, pageType, scene, "", "",
            0, false, "", ""))

    /** Binds the phone with its code to the signed-in account; a success ends the binding. */
    fun bindPhone(fragment: BaseAccountFlowFragment, phone: String, code: String): Maybe<d<com.bytedance.sdk.account.f.a.b>> =
        request(fragment, SmsBindOnSubscribe(fragment, phone, code)).doOnSuccess { response ->
            val user = AccountSession.Parser.parse(response.a?.m)
            if (user != null) {
                AccountFlowRouter.onOneKeyBindSuccess(fragment, AccountPageType.BIND_PHONE, fragment.currentPage, null, user)
            }
        }

    fun bindPhoneBySms(fragment: BaseAccountFlowFragment, phone: String, code: String) = bindPhone(fragment, phone, code)

    /** Binds the number verified by an up-SMS (its ticket) to the account behind the profile key, and logs in. */
    fun bindPhone(fragment: BaseAccountFlowFragment, profileKey: String, verifyTicket: String, pageType: AccountPageType,
                  scene: LoginScene): Maybe<d<com.bytedance.sdk.account.f.a.a_2>> =
        request(fragment, VerifyTicketBinder(fragment, profileKey, verifyTicket, pageType, scene)).doOnSuccess { response ->
            val user = AccountSession.Parser.parse(response.a?.m)
            if (user != null) {
                AccountFlowRouter.onLoginSuccess(fragment, pageType, scene, null, user)
            }
        }

    /** Binds the phone (its code) to the account behind the profile key though another account holds it, and logs in. */
    fun bindForce(fragment: BaseAccountFlowFragment, profileKey: String, phone: String,
                  code: String): Maybe<d<com.bytedance.sdk.account.f.a.a_2>> =
        request(fragment, com.ss.android.ugc.aweme.account.white.bind.flow.SmsBindSubscriber(fragment, profileKey, phone, code))
            .doOnSuccess { response ->
                val user = AccountSession.Parser.parse(response.a?.m)
                if (user != null) {
                    AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, LoginScene.PHONE_FORCE_BIND, null, user)
                }
            }

    /** Logs in with the ticket of a verified up-SMS. */
    fun uploadAccountInfo(fragment: BaseAccountFlowFragment, verifyTicket: String, pageType: AccountPageType,
                          scene: LoginScene): Maybe<AccountSession> =
        request(fragment, SmsVerificationLogin(fragment, verifyTicket, pageType, scene))
            .doOnSuccess(AccountInfoLoginConsumer(fragment, pageType, scene))

    /** Changes the signed-in account's number to the verified new one. */
    fun requestChangePhone(fragment: BaseAccountFlowFragment, phone: String, code: String, captcha: String,
                           ticket: String, trust: Map<String, String>) =
        request(fragment, ChangePhoneSubscriber(fragment, phone, code, captcha, ticket, trust)).doOnSuccess { response ->
            // The number is changed: the signed-in user carries it, and the flow ends.
            AccountSession.Parser.parse(response.result?.rawResult)?.let { ModuleStore.updateUserInfo(it) }
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString("new_mobile", phone)
            fragment.activity?.let {
                ViewModelProviders.of(it).get(ActionResultModel::class.java).completionLiveData.postValue(bundle)
            }
        }

    /** Checks a code; the answer carries the ticket of the next step. */
    fun verifySmsCode(fragment: BaseAccountFlowFragment, code: String, type: Int, secure: Boolean, scene: Int,
                      sharkTicket: String) =
        request(fragment, CodeVerifySubscriber(fragment, code, type, secure, scene, sharkTicket))

    fun checkPhone(fragment: BaseAccountFlowFragment, phone: String): Maybe<CheckPhoneResponse> =
        request(fragment, CheckPhoneSubscriber(fragment, phone))

    fun requestPasswordSetCheck(fragment: BaseAccountFlowFragment, pageType: AccountPageType): Maybe<Boolean> =
        request(fragment, PasswordSetCheckSubscriber(fragment, pageType))

    /** Sets a new password with the code sent to the mobile (find password), then logs in. */
    fun resetPassword(fragment: BaseAccountFlowFragment, code: String, password: String, mobile: String) =
        request(fragment, MaybeOnSubscribe<AccountApiResponse<UpdatePasswordData>> { emitter ->
            AccountSdk.getInstance(fragment.context).updatePassword(code, password, mobile,
                com.ss.android.ugc.aweme.account.white.bind.flow.UpdatePasswordSubscriber.UpdatePasswordCallback(emitter))
        }).doOnSuccess { response ->
            val user = AccountSession.Parser.parse(response.result?.rawResult)
            if (user != null) {
                AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, LoginScene.FIND_PASSWORD, null, user)
            }
        }

    fun setPassword(fragment: BaseAccountFlowFragment,
                    source: MaybeOnSubscribe<com.bytedance.sdk.account.api.response.SetPasswordResponse>):
            Maybe<com.bytedance.sdk.account.api.response.AccountApiResponse> =
        request(fragment, source).cast(com.bytedance.sdk.account.api.response.AccountApiResponse::class.java)

    /** One-key login with the SIM's carrier token. */
    fun carrierOneKeyLogin(fragment: BaseAccountFlowFragment, bean: OneLoginPhoneBean) =
        request(fragment, CarrierLoginSubscriber(fragment, bean)).doOnSuccess { response ->
            val user = response.userInfo
            if (user != null) {
                AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, user)
            }
        }

    /** One-key login where the carrier hands the masked number (the same token login here). */
    fun carrierMaskLogin(fragment: BaseAccountFlowFragment, bean: OneLoginPhoneBean, pageType: AccountPageType,
                         scene: LoginScene) = carrierOneKeyLogin(fragment, bean)

    fun oneKeyLogin(fragment: BaseAccountFlowFragment, bean: OneLoginPhoneBean) = carrierOneKeyLogin(fragment, bean)

    fun oneKeyLogin(fragment: BaseAccountFlowFragment, bean: OneLoginPhoneBean, pageType: AccountPageType, scene: LoginScene) =
        carrierMaskLogin(fragment, bean, pageType, scene)

    fun requestVerifyFaceLive(fragment: Fragment?, source: MaybeOnSubscribe<VerifyResponse>): Maybe<VerifyResponse> =
        request(fragment, source)

    /** A one-key forced bind logged in the account of the profile key: that login ends here. */
    class BindSuccessConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<UpdateProfileParams>> {
        override fun accept(response: AccountApiResponse<UpdateProfileParams>) {
            val user = AccountSession.Parser.parse(response.responseData?.jsonResult)
            if (user != null) {
                AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, LoginScene.ONE_KEY_FORCE_BIND, null, user)
            } else {
                handleFailure(fragment, -10000, "the info is null", AccountPageType.LOGIN, LoginScene.ONE_KEY_FORCE_BIND, null)
            }
        }
    }

    /** The password was changed: the page's flow ends with its arguments as the result. */
    class PasswordSetConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<UpdatePasswordData>> {
        override fun accept(response: AccountApiResponse<UpdatePasswordData>) {
            val bundle = fragment.arguments ?: Bundle()
            fragment.activity?.let {
                ViewModelProviders.of(it).get(ActionResultModel::class.java).completionLiveData.postValue(bundle)
            }
        }
    }

    /** "This is my number" on the recycled-number check: the login goes on through the origin-mobile path. */
    fun OriginMobileLoginCallback(path: Ref.ObjectRef<String>, params: Map<*, *>, fragment: BaseAccountFlowFragment,
                                  scene: LoginScene) = LoginApiCallback(path, params, fragment, scene)

    /** "The old account is mine" on the recycled-number check: every failure is routed. */
    fun MobileReusedLoginCallback(path: Ref.ObjectRef<String>, params: Map<*, *>, fragment: BaseAccountFlowFragment,
                                  scene: LoginScene) = SimpleLoginApiCallback(path, params, fragment, scene)

    fun sendReasonOf(pageType: AccountPageType, scene: LoginScene): Int = when {
        scene == LoginScene.FIND_PASSWORD -> AccountCodes.SEND_REASON_FIND_PASSWORD
        pageType == AccountPageType.BIND_PHONE -> AccountCodes.BIND_SEND_REASON
        pageType == AccountPageType.MODIFY_PHONE -> AccountCodes.CHANGE_MOBILE_SMS_TYPE
        pageType == AccountPageType.MODIFY_PASSWORD -> AccountCodes.SEND_REASON_FIND_PASSWORD
        pageType == AccountPageType.VERIFY_CREDENTIAL -> AccountCodes.VERIFY_OLD_MOBILE
        else -> AccountCodes.LOGIN_SEND_REASON
    }
}
