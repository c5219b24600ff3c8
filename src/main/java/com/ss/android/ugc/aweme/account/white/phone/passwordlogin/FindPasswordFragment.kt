/*
 * Screen for resetting a password with an SMS or voice code sent to a phone number that an earlier
 * screen stored in an activity-scoped PhoneNumberModel. onViewCreated does all the wiring: it
 * reads the number for the subtitle, hooks up the SMS and voice send actions, and adds two text
 * watchers. The watchers share the smsCodeFilled and passwordFilled flags and enable finish only
 * when both are true. finish sends the code, the new password and the formatted number to
 * AccountRequestHelper.resetPassword. onResume attaches the keyboard helper listener and onPause
 * detaches it.
 */
package com.ss.android.ugc.aweme.account.white.phone.passwordlogin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountCodes
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.common.AccountKeyBoardHelper
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.Callback2
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.common.needToAdaptSmallScreen
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.phone.widget.FadeAnimationFactory
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.EditTextWatcher
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import kotlinx.android.synthetic.main.fragment_find_password.*

/**
 * a fragment that can found password by phone
 */

class FindPasswordFragment : BaseAccountFlowFragment(), Callback2 {

    // Built on first access, so the synthetic view lookups run only after the layout has been
    // inflated, not when the fragment is constructed.
    private val titleBarViews: TitleBarViews by lazy {
        TitleBarViews(
                title,
                subhead_title,
                title_in_bar,
                title_bar_split
        )
    }

    // Lets the first voice-code request skip the countdown check. It is cleared only after a voice
    // request passes phone validation.
    private var isFirstSend = true

    // Also used as the general inline error display: the send handlers pass their own local error
    // strings here.
    override fun onAuthCodeReceived(message: String) {
        error_toast?.visibility = View.VISIBLE
        error_toast?.text = message
    }

    override fun isInputValid(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return LoginScene.FIND_PASSWORD.value.toString()
    }

    override fun onShow() {
        titleBarViews.animateIn()
    }

    override fun onDismiss() {
        titleBarViews.animateOut()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_find_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard for both inputs and detaches the listener so the helper stops calling
        // back while paused. onResume sets it again.
        KeyboardUtils.hideKeyboard(password_input_view)
        KeyboardUtils.hideKeyboard(cet_sms)
        keyboardHelper?.listener = null
    }

    override fun onResume() {
        super.onResume()
        // Posts a 500 ms delayed task. The let skips the focus if cet_sms is null by the time it
        // runs.
        if (needAutoShowKeyboardBy1080And1920(this)) {
            root_view
                    .postDelayed({
                        cet_sms?.let {
                            it.requestFocus()
                            KeyboardUtils.showKeyboard(it)
                        }
                    }, 500)
        }
        // keyboardHelper is null unless the small-screen branch in onViewCreated created it, so on
        // other screens this does nothing.
        keyboardHelper?.listener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        back_btn.setOnClickListener {
            activity?.onBackPressed()
        }

        activity?.let {
            // Scoped to the activity, so every fragment of that activity gets the same model. For
            // example, country code 86 and national number 13800000000 give the subtitle argument
            // "+86 13800000000".
            phoneNumberModel = ViewModelProviders.of(it).get(PhoneNumberModel::class.java)
            phoneNumberModel?.phoneNumber?.let {
                it.value?.let { phone ->
                    subhead_title.text = getString(R.string.login_with_password_help,
                            "+" + phone.countryCode + " " + phone.nationalNumber)
                }
            }
        }

        input_sms_container
                .setActionClickListener {
                    // Rejects a new send while the SMS countdown is still running.
                    if (!(input_sms_container.isReadyToSend())) {
                        onAuthCodeReceived(getString(
                                R.string.voice_wait_later)
                        )
                        return@setActionClickListener
                    }
                    // A missing number becomes an empty PhoneNumber, so isValid rejects it through
                    // the same branch as a malformed one.
                    val phoneNumber = phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
                    if (!PhoneNumberUtil.isValid(phoneNumber)) {
                        onAuthCodeReceived(getString(R.string.wrong_phone_number))
                        return@setActionClickListener
                    }

                    // send_method is "resend" when action_view currently shows the account_again
                    // text, and "user_click" otherwise.
                    EventLogger.log("send_sms",
                            EventParamsBuilder()
                                    .addParam(
                                            "send_method",
                                            if (TextUtils.equals(getString(R.string.account_again),
                                                            action_view.text)) "resend"
                                            else "user_click")
                                    .addParam(
                                            "send_reason",
                                            AccountCodes.SEND_REASON_FIND_PASSWORD.toString()
                                    )
                                    .addParam("enter_method", getEnterMethod())
                                    .addParam("enter_from", getEnterFrom())
                                    .params
                    )
                    (phoneNumberModel?.phoneNumber?.value)?.let { phoneNumber ->
                        arguments?.putSerializable("phone_number", phoneNumber)
                        // The number is saved in arguments under "phone_number" before the
                        // request. The container decides whether this request asks for a voice
                        // code.
                        AccountRequestHelper.sendSmsCode(
                                this,
                                PhoneNumberUtil.formatNumber(phoneNumber),
                                AccountPageType.LOGIN,
                                LoginScene.FIND_PASSWORD,
                                isVoiceCode = input_sms_container?.isVoiceCodeRequest() ?: false
                        ).doOnSuccess {
                            error_toast?.visibility = View.GONE
                            // After a successful send, a 15-unit countdown starts. When it ends,
                            // the voice-code option appears with a fade-in.
                            input_sms_container?.startCountdown(this, 15) {
                                input_voice_container?.visibility = View.VISIBLE
                                input_voice_container?.startAnimation(FadeAnimationFactory.createFadeInAnimation())
                            }
                        }.subscribe()
                    }
                }

        input_voice_container.bind {
            // The wait check applies only once isFirstSend is false, so the first voice request
            // goes through even during the SMS countdown.
            if (!input_sms_container.isReadyToSend() && !isFirstSend) {
                onAuthCodeReceived(getString(R.string.voice_wait_later))
                return@bind
            }
            val phoneNumber = phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValid(phoneNumber)) {
                // Unlike the SMS path, a bad number here shows a toast rather than the inline
                // error_toast.
                DmtToast.makeNegativeToast(context, resources.getString(R.string.wrong_phone_number)).show()
                return@bind
            }

            isFirstSend = false

            (phoneNumberModel?.phoneNumber?.value)?.let { phoneNumber ->
                AccountRequestHelper.sendSmsCode(
                        this,
                        PhoneNumberUtil.formatNumber(phoneNumber),
                        AccountPageType.LOGIN,
                        LoginScene.FIND_PASSWORD,
                        isVoiceCode = true
                ).doOnSuccess {
                    // Restarts the countdown only when none is running, so an active countdown
                    // keeps its remaining time.
                    if (input_sms_container?.isReadyToSend() == true) {
                        input_sms_container?.restartCountdown(this)
                    }
                }.subscribe()
            }
        }

        // Tapping the background dismisses the inline error and hides the keyboard from both
        // inputs.
        root_view.setOnClickListener {
            error_toast.visibility = View.GONE
            KeyboardUtils.hideKeyboard(input_sms_container)
            KeyboardUtils.hideKeyboard(password_input_view)
        }

        // Starts disabled. The two watchers below turn it on only when both the code and the
        // password are non-empty.
        finish.isEnabled = false

        input_sms_container.setOnSmsCodeWatcher(object : SmsCodeWatcher {
            override fun onSmsCodeChanged(s: String) {
                error_toast?.visibility = View.GONE
                // Each field's watcher updates only its own flag, then recomputes the button from
                // both flags, so either field can be filled first.
                smsCodeFilled = s.toString().isNotEmpty()
                finish?.isEnabled = passwordFilled && smsCodeFilled
            }
        })

        password_input_view.addTextChangedListener(EditTextWatcher().apply {
            callback = {
                error_toast?.visibility = View.GONE
                passwordFilled = it?.toString()?.isNotEmpty() ?: false
                finish?.isEnabled = passwordFilled && smsCodeFilled
            }
        })

        finish.setOnClickListener {
            error_toast.visibility = View.GONE
            // The button stays in LOADING until the resetPassword stream completes and
            // doOnComplete sets it back to NORMAL.
            finish.setState(ButtonState.LOADING)
            val phoneNumber = phoneNumberModel?.phoneNumber?.value
            phoneNumber?.let {
                arguments?.putSerializable("phone_number", it)
                val code = input_sms_container.getSmsCode()
                val pwd = password_input_view.text.toString()
                val mobile = PhoneNumberUtil.formatNumber(it)
                // The raw SMS code, the password text and the formatted number are passed as they
                // are. No local checks run beyond the button's non-empty gating.
                AccountRequestHelper.resetPassword(
                        this,
                        code,
                        pwd,
                        mobile
                ).doOnComplete {
                    finish?.setState(ButtonState.NORMAL)
                }.subscribe()
            }
        }

        if (needToAdaptSmallScreen(this)) {
            // Created only when needToAdaptSmallScreen is true. This runs before onResume, which
            // then attaches the listener.
            keyboardHelper = AccountKeyBoardHelper(
                    root_view,
                    this)

        }
        // Simulates a tap on action_view once the listeners above are in place.
        action_view.performClick()
    }
    // Stays null on screens without small-screen adaptation. Every use goes through safe calls.
    private var keyboardHelper: AccountKeyBoardHelper? = null

    // phone model
    private var phoneNumberModel: PhoneNumberModel? = null
    // if sms code is ready
    var smsCodeFilled: Boolean = false
    // if password is ready
    var passwordFilled: Boolean = false
}
