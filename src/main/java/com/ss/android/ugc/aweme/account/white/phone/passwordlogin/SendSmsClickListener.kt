/*
 * Handles taps on the send-code action of the unreliable-device page's SMS view. It reads the
 * number shared through the fragment's PhoneNumberModel and rejects invalid numbers. For a valid
 * number it stores it in the fragment's arguments and asks AccountRequestHelper for an SMS code.
 * On success SmsSentConsumer takes the response and starts the countdown, reaching the views
 * through the fragment this listener holds.
 */
package com.ss.android.ugc.aweme.account.white.phone.passwordlogin

import android.os.Bundle
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.e.c_2
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import java.io.Serializable

internal final class SendSmsClickListener(val fragment: VerifyUnreliableDeviceFragment)
    : View.OnClickListener {
    override fun onClick(v: View) {
        ClickAgent.onClick(v)
        // A missing model or number falls back to an empty PhoneNumber, so the validation below
        // rejects it instead of throwing.
        val phoneNumber: PhoneNumberUtil.PhoneNumber =
                this.fragment.phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()

        if (!PhoneNumberUtil.isValidNumber(phoneNumber)) {
            c_2.b(this.fragment.getContext(),
                    this.fragment.getResources().getString(R.string.account_phone_invalid_toast)).a()
            return
        }

        val value: PhoneNumberUtil.PhoneNumber? = this.fragment.phoneNumberModel?.phoneNumber?.value
        if (value != null) {
            val args: Bundle? = this.fragment.getArguments()
            if (args != null) {
                args.putSerializable("phone_number", value as Serializable)
            }

            // isResend is read from the SMS view and defaults to false when that view is gone; the
            // request only runs once subscribe is called.
            AccountRequestHelper.sendSmsCode(this.fragment, PhoneNumberUtil.formatNumber(value),
                    AccountPageType.LOGIN,
                    LoginScene.PHONE_SMS_LOGIN,
                    isResend = this.fragment.getView()?.findViewById<AccountPhoneSmsView>(
                            R.id.unreliable_device_sms_view)?.isResend() ?: false).doOnSuccess(
                    SmsSentConsumer(this)).subscribe()
        }

    }
}
