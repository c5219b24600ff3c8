/*
 * Drives a login page where the user receives a code, by SMS or by voice call, for the number held
 * in the activity-scoped PhoneNumberModel and submits it through
 * AccountRequestHelper.smsCodeLogin. onViewCreated wires the click handlers and then triggers the
 * send action once, with SendSmsClickListener and SmsSentConsumer handling that request and its
 * countdown. onStart attaches the code watcher that enables the next button only for
 * four-character codes, and onResume and onPause show and hide the keyboard. Each request first
 * stores the number in the fragment's arguments under phone_number.
 */
package com.ss.android.ugc.aweme.account.white.phone.passwordlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.e.c_2
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import java.io.Serializable

public final class VerifyUnreliableDeviceFragment : BaseAccountFlowFragment() {
    /**
     * Set in onViewCreated from the activity's ViewModel store, so it is shared with other
     * fragments of the same activity; it stays null if no activity is attached.
     */
    public var phoneNumberModel: PhoneNumberModel? = null

    // The SMS code is requested automatically only the first time the view is created
    private var hasPerformedInitialClick: Boolean = false

    /**
     * Always returns false; whether submitting is allowed is decided by the next button, which the
     * SMS watcher enables.
     */
    public override fun isInputValid(): Boolean {
        return false
    }

    public override fun getPageName(): String {
        return LoginScene.VERIFY_UNRELIABLE_DEVICE.value.toString()
    }

    /**
     * Shows the given message in the page's error text view, which is also how a missing network
     * is reported below; it does nothing once the view is destroyed.
     */
    public override fun onAuthCodeReceived(message: String) {
        val errorToast: DmtTextView? = getView()?.findViewById<DmtTextView>(R.id.unreliable_device_error_toast)
        if (errorToast != null) {
            errorToast.setVisibility(View.VISIBLE)
        }

        val errorToastText: DmtTextView? = getView()?.findViewById<DmtTextView>(R.id.unreliable_device_error_toast)
        if (errorToastText != null) {
            errorToastText.setText(message)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.account_verify_unreliable_device, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back delegates to the activity's back handling; with no attached activity the tap is
        // ignored.
        requireView().findViewById<BackButton>(R.id.unreliable_device_back).setOnClickListener(
                object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickAgent.onClick(v)
                val activity = getActivity()
                if (activity != null) {
                    activity.onBackPressed()
                }
            }

        })
        val activity = getActivity()
        if (activity != null) {
            this.phoneNumberModel = ViewModelProviders.of(activity).get(PhoneNumberModel::class.java)
            val phoneNumberModel: PhoneNumberModel? = this.phoneNumberModel
            if (phoneNumberModel != null) {
                val phoneNumber: PhoneNumberUtil.PhoneNumber? = phoneNumberModel.phoneNumber?.value
                if (phoneNumber != null) {
                    // The hint gets the number as "+countryCode nationalNumber", for example
                    // country code 86 and national number 13800000000 give "+86 13800000000".
                    requireView().findViewById<DmtTextView>(R.id.unreliable_device_hint).setText(
                            getString(R.string.account_unreliable_device_hint, "+" + phoneNumber.countryCode + ' ' + phoneNumber.nationalNumber))
                }

            }

        }

        // The SMS view's action uses SendSmsClickListener, whose success path starts the countdown
        // with the voice-code reveal.
        requireView().findViewById<AccountPhoneSmsView>(
                R.id.unreliable_device_sms_view).setActionClickListener(SendSmsClickListener(this))
        requireView().findViewById<AccountVoiceCodeView>(R.id.unreliable_device_voice_code).setOnVoiceCodeClickListener(
                object : Function0<Unit> {
            override fun invoke() {
                // Same validation and argument update as SendSmsClickListener, but this requests a
                // voice code and on success starts the SMS view's plain countdown, with no
                // completion callback.
                val phoneNumber: PhoneNumberUtil.PhoneNumber =
                        this@VerifyUnreliableDeviceFragment.phoneNumberModel?.phoneNumber?.value
                                ?: PhoneNumberUtil.PhoneNumber()

                if (!PhoneNumberUtil.isValidNumber(phoneNumber)) {
                    c_2.b(getContext(), getResources().getString(R.string.account_phone_invalid_toast)).a()
                    return
                }

                val value: PhoneNumberUtil.PhoneNumber? =
                        this@VerifyUnreliableDeviceFragment.phoneNumberModel?.phoneNumber?.value
                if (value != null) {
                    val args: Bundle? = getArguments()
                    if (args != null) {
                        args.putSerializable("phone_number", value as Serializable)
                    }

                    AccountRequestHelper.sendVoiceCode(
                            this@VerifyUnreliableDeviceFragment, PhoneNumberUtil.formatNumber(value),
                            AccountPageType.LOGIN,
                            LoginScene.PHONE_SMS_LOGIN).doOnSuccess {
                        requireView().findViewById<AccountPhoneSmsView>(
                                R.id.unreliable_device_sms_view).startCountdown(this@VerifyUnreliableDeviceFragment)
                    }.subscribe()
                }

            }

        })
        requireView().findViewById<AccountActionButton>(
                R.id.unreliable_device_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickAgent.onClick(v)
                requireView().findViewById<DmtTextView>(R.id.unreliable_device_error_toast).setVisibility(View.GONE)
                // Only a button in NORMAL state submits, so taps while it is LOADING do not send a
                // second login request.
                if (requireView().findViewById<AccountActionButton>(
                        R.id.unreliable_device_next).state != ButtonState.NORMAL) {
                    return
                }

                // Without a network the error text shows the message and no request is made.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    onAuthCodeReceived(getString(R.string.app_network_unavailable))
                    return
                }

                val value: PhoneNumberUtil.PhoneNumber? =
                        this@VerifyUnreliableDeviceFragment.phoneNumberModel?.phoneNumber?.value
                if (value != null) {
                    // The button stays LOADING until the login stream completes; doOnComplete then
                    // resets it to NORMAL if the view still exists.
                    requireView().findViewById<AccountActionButton>(
                            R.id.unreliable_device_next).setState(ButtonState.LOADING)
                    val args: Bundle? = getArguments()
                    if (args != null) {
                        args.putSerializable("phone_number", value as Serializable)
                    }

                    // The code submitted is whatever the SMS view currently holds; the watcher
                    // from onStart only enables the button for four-character codes.
                    AccountRequestHelper.smsCodeLogin(
                            this@VerifyUnreliableDeviceFragment, PhoneNumberUtil.formatNumber(value),
                            requireView().findViewById<AccountPhoneSmsView>(
                            R.id.unreliable_device_sms_view).smsCode).doOnComplete {
                        val actionButton: AccountActionButton? =
                                getView()?.findViewById<AccountActionButton>(R.id.unreliable_device_next)
                        if (actionButton != null) {
                            actionButton.setState(ButtonState.NORMAL)
                        }
                    }.subscribe()
                }

            }
        })
        // Tapping empty space on the root layout hides the keyboard of the SMS input.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener(
                object : View.OnClickListener {
            override fun onClick(v: View) {
                ClickAgent.onClick(v)
                KeyboardUtils.hideKeyboard(getView()?.findViewById<DmtEditText>(R.id.et_sms_input))
            }

        })
        // Starts disabled; the SMS code watcher set in onStart enables it.
        requireView().findViewById<AccountActionButton>(
                R.id.unreliable_device_next).setEnabled(false)
        // The flag lives on the fragment, not the view, so recreating the view, for example when
        // it returns from the back stack, does not click action_view again and does not send
        // another code.
        if (this.hasPerformedInitialClick == false) {
            this.hasPerformedInitialClick = true
            (requireView().findViewById<DmtTextView>(R.id.action_view)).performClick()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Only when needAutoShowKeyboardBy1080And1920 allows it is the keyboard shown, after a 500
        // ms delay; the delayed task looks up the input again and stops if the view has been
        // destroyed.
        if (needAutoShowKeyboardBy1080And1920(this) != false) {
            requireView().findViewById<ConstraintLayout>(R.id.root_view).postDelayed(
                    object : Runnable {
                override fun run() {
                    val et: DmtEditText? = getView()?.findViewById<DmtEditText>(R.id.et_sms_input)
                    if (et == null) {
                        return
                    }

                    et.requestFocus()
                    KeyboardUtils.showKeyboard(et)
                }

            }, 500)
        }
    }

    public override fun onStart() {
        super.onStart()
        // Attached on every onStart; each change hides the error text and enables next only for
        // exactly four characters, so "123" disables it and "1234" enables it.
        requireView().findViewById<AccountPhoneSmsView>(
                R.id.unreliable_device_sms_view).setOnSmsCodeWatcher(object : SmsCodeWatcher {
            override fun onSmsCodeChanged(smsCode: String) {
                val actionBtn: AccountActionButton? =
                        getView()?.findViewById<AccountActionButton>(R.id.unreliable_device_next)
                if (actionBtn != null) {
                    actionBtn.setEnabled((smsCode.length == 4))
                }

                val tv: DmtTextView? = getView()?.findViewById<DmtTextView>(R.id.unreliable_device_error_toast)
                if (tv != null) {
                    tv.setVisibility(View.GONE)
                }

            }

        })
    }

    public override fun onPause() {
        super.onPause()
        // The keyboard is hidden on every pause, which pairs with the delayed show in onResume.
        KeyboardUtils.hideKeyboard(
                (getView()?.findViewById<DmtEditText>(R.id.et_sms_input)))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }
}
