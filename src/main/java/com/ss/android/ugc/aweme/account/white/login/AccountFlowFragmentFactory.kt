/*
 * Builds a new fragment for the account login flow, either from a LoginScene step or from a login
 * method name given as a string. createFragmentForStep maps each step to a fragment type.
 * createFragmentForLoginMethod also writes into the caller's bundle which page is shown, so that
 * bundle changes as a side effect. Both methods first hand their arguments to PatchProxy, and if a
 * patch reports the call as supported, the patch's result is returned instead of the built-in
 * mapping. The object holds no state apart from the patch hook.
 */
package com.ss.android.ugc.aweme.account.white.login

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.white.authorize.AuthorizeFragment
import com.ss.android.ugc.aweme.account.white.authorize.UseLastThirdPartyLoginFragment
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyForceBindFragment
import com.ss.android.ugc.aweme.account.white.onekey.OneKeyLoginFragment
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.FindPasswordFragment
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.PhonePasswordLoginFragment
import com.ss.android.ugc.aweme.account.white.phone.passwordlogin.VerifyUnreliableDeviceFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsForceBindFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginInputPhoneFragment
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginInputSmsFragment
import com.ss.android.ugc.aweme.account.white.phone.upsmslogin.UpSmsLoginFragment
import com.ss.android.ugc.aweme.account.white.trusted.TrustedEnvLoginFragment
import com.ss.android.ugc.aweme.account.white.unusablecheck.UnusableCheckFragment
import com.ss.android.ugc.aweme.account.white.verify.VerifyInputCodeFragment
import com.ss.android.ugc.aweme.account.white.verify.VerifyInputPhoneFragment
import com.ss.android.ugc.aweme.account.white.verify.VerifyPhonePasswordFragment

object AccountFlowFragmentFactory {
    // Robust hot-patch hook; when set, a patch may replace the methods below
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Returns a fresh fragment on each call. Scenes not listed below, such as ONE_KEY_LOGIN or
     * LAST_THIRD_PARTY_LOGIN, fall to the else branch and get OneKeyLoginFragment.
     */
    fun createFragmentForStep(step: LoginScene): BaseAccountFlowFragment {
        // The arguments are passed in the same order as this method's parameters, so a patch
        // receives the same input that the built-in code would use.
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(step),
            this,
            changeQuickRedirect,
            false,
            50385
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as BaseAccountFlowFragment
        } else {
            when (step) {
                LoginScene.PHONE_SMS_LOGIN -> {
                    PhoneSmsLoginInputPhoneFragment()
                }
                LoginScene.PHONE_SMS_INPUT_SMS -> {
                    PhoneSmsLoginInputSmsFragment()
                }
                LoginScene.PHONE_PASSWORD_LOGIN -> {
                    PhonePasswordLoginFragment()
                }
                // THIRD_PARTY_LOGIN and VERIFY_THIRD_PARTY both produce AuthorizeFragment, so that
                // fragment must tell the two cases apart by some means other than its type.
                LoginScene.THIRD_PARTY_LOGIN -> {
                    AuthorizeFragment()
                }
                LoginScene.VERIFY_INPUT_PHONE -> {
                    VerifyInputPhoneFragment()
                }
                LoginScene.VERIFY_INPUT_CODES -> {
                    VerifyInputCodeFragment()
                }
                LoginScene.VERIFY_PHONE_PASSWORD -> {
                    VerifyPhonePasswordFragment()
                }
                LoginScene.VERIFY_THIRD_PARTY -> {
                    AuthorizeFragment()
                }
                LoginScene.ONE_KEY_FORCE_BIND -> {
                    OneKeyForceBindFragment()
                }
                LoginScene.VERIFY_UNRELIABLE_DEVICE -> {
                    VerifyUnreliableDeviceFragment()
                }
                LoginScene.PHONE_FORCE_BIND -> {
                    PhoneSmsForceBindFragment()
                }
                LoginScene.FIND_PASSWORD -> {
                    FindPasswordFragment()
                }
                LoginScene.UPSMS_LOGIN -> {
                    UpSmsLoginFragment()
                }
                LoginScene.TRUSTED_ENV_LOGIN -> {
                    TrustedEnvLoginFragment()
                }
                LoginScene.UNUSABLE_CHECK -> UnusableCheckFragment()
                else -> OneKeyLoginFragment()
            }
        }
    }

    /**
     * The method name is compared with LoginMethodName enum names. For example, the string
     * "PHONE_SMS" gives the SMS input-phone fragment, while a null or unrecognised string gives
     * the one-key fragment.
     */
    fun createFragmentForLoginMethod(
        loginMethod: String?,
        bundle: Bundle
    ): BaseAccountFlowFragment {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(loginMethod, bundle),
            this,
            changeQuickRedirect,
            false,
            50386
        )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as BaseAccountFlowFragment
        } else {
            // String equality is used here, so a null loginMethod matches no branch and reaches
            // the one-key default instead of throwing.
            if (loginMethod == LoginMethodName.PHONE_SMS.name) {
                bundle.putInt("current_show_page", LoginScene.PHONE_SMS_LOGIN.value)
                // Only the SMS branch turns off going back to the last page. The other branches
                // leave any earlier can_back_to_last_page value in the bundle unchanged.
                bundle.putBoolean("can_back_to_last_page", false)
                PhoneSmsLoginInputPhoneFragment()
            } else if (loginMethod == LoginMethodName.PHONE_NUMBER_PASS.name) {
                bundle.putInt("current_show_page", LoginScene.PHONE_PASSWORD_LOGIN.value)
                PhonePasswordLoginFragment()
            } else if (loginMethod == LoginMethodName.THIRD_PARTY.name) {
                // THIRD_PARTY is shown as LAST_THIRD_PARTY_LOGIN using
                // UseLastThirdPartyLoginFragment, which is a different fragment from the
                // AuthorizeFragment that createFragmentForStep gives for THIRD_PARTY_LOGIN.
                bundle.putInt("current_show_page", LoginScene.LAST_THIRD_PARTY_LOGIN.value)
                UseLastThirdPartyLoginFragment()
            } else {
                bundle.putInt("current_show_page", LoginScene.ONE_KEY_LOGIN.value)
                OneKeyLoginFragment()
            }
        }
    }
}
