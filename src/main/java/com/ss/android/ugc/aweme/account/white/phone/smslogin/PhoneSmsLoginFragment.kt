/*
 * Runs the phone-number-plus-SMS-code login page of the account flow. The phone number is read
 * from and written to a PhoneNumberModel scoped to the activity. From here the user can request a
 * text or voice code and submit the number and code through AccountRequestHelper. onViewCreated
 * wires the click handlers once, and onStart and onStop attach and detach the watchers that toggle
 * the privacy view, the third-party row and the login button. View lookups go through
 * findViewCached, whose map is cleared in onDestroyView. Moving to another step means putting
 * "next_page_need_to_jump" in a bundle and passing it to postActionResult or goToNextPage.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountCodes
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.monitor.LoginMonitor
import com.ss.android.ugc.aweme.account.terminal.TerminalMonitor
import com.ss.android.ugc.aweme.account.util.ViewRadiusHelper
import com.ss.android.ugc.aweme.account.white.common.AccountKeyBoardHelper
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.AccountStep
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.KeyboardListener
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.common.needToAdaptSmallScreen
import com.ss.android.ugc.aweme.account.white.phone.widget.FadeAnimationFactory
import com.ss.android.ugc.aweme.account.white.phone.widget.PopupAnimator
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.account.white.ui.AccountThirdPartyLoginView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView
import com.ss.android.ugc.aweme.account.white.ui.ActionButtonState
import com.ss.android.ugc.aweme.account.white.ui.LoginPlatformChecker
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyLoginCallback
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyLoginDispatcher
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyLoginFilter
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyPlatformListener
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.click.FastClickChecker

/**
 * Implements KeyboardListener so the title bar can animate in onShow and onDismiss once
 * keyBoardHelper is registered in onResume.
 */
class PhoneSmsLoginFragment : BaseAccountFlowFragment(), KeyboardListener {
    /** "Log in another way": back to the one-key login page. */
    private fun switchToLogin() {
        // With no arguments, a fresh Bundle is used that is never attached to the fragment, but
        // the step value still travels in the bundle given to postActionResult.
        val args = arguments ?: Bundle()
        args.putInt("next_page_need_to_jump", AccountStep.ONE_KEY_LOGIN.value)
        postActionResult(args)
    }

    /**
     * Assigned in onViewCreated only when an activity is present; otherwise it stays null and
     * every read below uses safe calls with fallbacks.
     */
    var phoneNumberModel: PhoneNumberModel? = null

    /**
     * Built lazily from cached views on its first use in onShow or onDismiss; the non-null casts
     * need the view hierarchy to exist at that moment.
     */
    private val titleViews by lazy {
        TitleBarViews(
            findViewCached(R.id.title) as DmtTextView,
            findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView,
            findViewCached(R.id.title_in_bar) as DmtTextView,
            findViewCached(R.id.title_bar_split) as View
        )
    }

    /**
     * Wraps view_third_party_layout; the expand toggle in onViewCreated uses its targetView,
     * showAnimation and hideAnimation.
     */
    internal val thirdPartyLayoutHelper: PopupAnimator by lazy {
        PopupAnimator(context, findViewCached(R.id.view_third_party_layout) as LinearLayout)
    }

    /**
     * Built from the "need_hide_login_way" argument and handed to the third-party view through
     * setThirdPartyVisibleController.
     */
    private val loginWayConfig by lazy {
        LoginPlatformChecker(arguments?.getString("need_hide_login_way", ""))
    }

    /**
     * Starts true and is set false by the first voice-code click that passes validation. While it
     * is true, that click skips the canResend check, so the first voice request is allowed even
     * while the SMS countdown runs; later ones have to wait for canResend.
     */
    var voiceCodeRequested = true


    /**
     * Inflates without attaching; the fragment machinery adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_phone_sms_login, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView?)?.onDestroy()
        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.onDestroy()
        (findViewCached(R.id.privacy_view) as AccountPrivacyView?)?.onDestroy()
    }

    /**
     * Releases the custom input views before super, then empties the view cache so later lookups
     * search the current hierarchy instead of returning views from the destroyed one.
     */
    override fun onDestroyView() {
        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView?)?.onDestroy()
        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.onDestroy()
        (findViewCached(R.id.privacy_view) as AccountPrivacyView?)?.onDestroy()
        super.onDestroyView()

        clearViewCache()
    }

    /**
     * Hides the keyboard for both inputs and drops the keyboard listener; onResume registers it
     * again, so callbacks only arrive while resumed.
     */
    override fun onPause() {
        super.onPause()

        KeyboardUtils.dismissKeyboard(findViewCached(R.id.phone_input_view))
        KeyboardUtils.dismissKeyboard(findViewCached(R.id.et_sms_input))

        keyBoardHelper?.listener = null
    }

    /**
     * The page name is the numeric value of PHONE_SMS_LOGIN turned into a string.
     */
    override fun getPageName(): String {
        return AccountStep.PHONE_SMS_LOGIN.value.toString()
    }

    override fun onResume() {
        super.onResume()

        // Only on small screens: after 500 ms, focus goes to the phone input if it is empty,
        // otherwise to the SMS code input, and the keyboard is shown for that field.
        if (needToAdaptSmallScreen()) {
            val root = findViewCached(R.id.root_view) as ConstraintLayout
            root.postDelayed({
                // findViewCached returns null once the fragment has no root view, so the delayed
                // task ends here if the view is gone by then.
                val etPhoneInput = findViewCached(R.id.phone_input_view) as DmtEditText? ?: return@postDelayed

                if (etPhoneInput.text.toString().isEmpty()) {
                    etPhoneInput.requestFocus()
                    KeyboardUtils.showKeyboard(etPhoneInput)
                } else {
                    (findViewCached(R.id.et_sms_input) as DmtEditText).requestFocus()
                    KeyboardUtils.showKeyboard(findViewCached(R.id.et_sms_input))
                }
            }, 500L)
        }
        // Safe-call because keyBoardHelper is only created in onViewCreated when
        // needAutoShowKeyboardBy1080And1920 holds.
        keyBoardHelper?.listener = this
    }

    override fun onShow() {
        titleViews.doStartAnimation()
    }

    override fun onDismiss() {
        titleViews.doEndAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Refills the input from the shared model, so a number kept in the model by this or
        // another fragment of the activity shows again after a restart.
        phoneNumberModel?.phoneNumber?.value?.let {
            (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView).run {
                fillPhoneNumber(it)
            }
        }
        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView).setPhoneNumberWatcher {
            // Each edit is written back to the model before the views react. With nationalNumber 0
            // (nothing typed), the privacy view is GONE and the third-party row VISIBLE; with any
            // positive number it is the reverse.
            phoneNumberModel?.phoneNumber?.value = it
            (findViewCached(R.id.privacy_view) as AccountPrivacyView).run {
                visibility = if (it.nationalNumber > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            (findViewCached(R.id.error_toast) as DmtTextView).run {
                visibility = View.GONE
            }
            (findViewCached(R.id.other_login) as AccountThirdPartyLoginView).run {
                visibility = if (it.nationalNumber > 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).run {
                // The SMS view is told whether the number passes PhoneNumberUtil.isValidNumber,
                // not just whether it is non-empty.
                setPhoneNumberIsAvailable(PhoneNumberUtil.isValidNumber(it))
            }
        }

        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).setOnSmsCodeWatcher {
            (findViewCached(R.id.login) as AccountActionButton).isEnabled = it.length == 4
            (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
        }
    }

    override fun onStop() {
        // The watchers are removed while stopped so no model or view updates happen off screen;
        // onStart installs them again.
        super.onStop()

        (findViewCached(R.id.phone_number_view) as AccountPhoneNumberInputView).setPhoneNumberWatcher(null)
        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).setOnSmsCodeWatcher(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // ViewModelProviders.of(activity) gives the activity-scoped instance, which is the
            // same object for every fragment of this activity.
            phoneNumberModel = ViewModelProviders.of(it).get(PhoneNumberModel::class.java)

            (findViewCached(R.id.privacy_view) as AccountPrivacyView).run {
                setPrivacySpannable(
                        PrivacyTextBuilder
                                .buildPrivacySpannable(it)
                )
            }
        }

        /*
            这里获取展示的title，没有则显示默认的
         */
        arguments?.getString("login_title")?.let {
            // An empty "login_title" is ignored, so the title set in the layout stays.
            if (it.isNotEmpty()) {
                (findViewCached(R.id.title) as DmtTextView).run {
                    text = it
                }
            }
        }

        /*
            判断是否可以返回上一页用于判断返回图标是显示
         */
        arguments?.let {
            // A missing key counts as true and shows the back arrow; false shows the close icon.
            // Nothing is set when arguments is null.
            if (it.getBoolean("can_back_to_last_page", true)) {
                (findViewCached(R.id.btn_page_back) as AppCompatImageView).run {
                    setImageResource(R.drawable.icon_login_left_arrow)
                }
            } else {
                (findViewCached(R.id.btn_page_back) as AppCompatImageView).run {
                    setImageResource(R.drawable.login_login_left_arrow_close)
                }
            }
        }
        loginWayConfig.getLoginPlatformList()


        (findViewCached(R.id.btn_page_back) as AppCompatImageView).setOnClickListener {
            // The back icon hands control to the activity's normal back handling rather than
            // moving between steps itself.
            activity?.onBackPressed()
        }

        (findViewCached(R.id.tv_switch_to_login) as DmtTextView).setOnClickListener {
            switchToLogin()
        }

        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).setActionClickListener {
            (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
            // While the SMS view reports it cannot resend yet, the click only shows the wait
            // message in the error toast and sends nothing.
            if (!(findViewCached(R.id.phone_sms) as AccountPhoneSmsView).canResend()) {
                onAuthCodeReceived(getString(R.string.voice_wait_later))
                return@setActionClickListener
            }

            // A null model or number becomes an empty PhoneNumber, so the validity check still
            // runs instead of failing on null.
            val phoneNumber = phoneNumberModel?.phoneNumber?.value
                    ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValidNumber(phoneNumber)) {
                onAuthCodeReceived(getString(R.string.wrong_phone_number))
                return@setActionClickListener
            }

            // send_method is "resend" when the action_view text equals the
            // enter_next_page_without_phone string, and "user_click" otherwise.
            EventLogger.onEvent("send_sms", EventParamsBuilder()
                    .appendParam("send_method", if (TextUtils.equals(getString(R.string.enter_next_page_without_phone), (findViewCached(R.id.action_view) as DmtTextView).text)) "resend" else "user_click")
                    .appendParam("send_reason", AccountCodes.loginSendReason.toString())
                    .appendParam("enter_method", getEnterMethod())
                    .appendParam("enter_from", getEnterFrom())
                    .params)

            phoneNumberModel?.phoneNumber?.value?.let {
                // The number is saved into the fragment arguments under "phone_number" before the
                // request is sent.
                arguments?.putSerializable("phone_number", it)

                AccountRequestHelper.sendSmsCode(
                        this,
                        PhoneNumberUtil.formatNumber(it),
                        AccountPageType.LOGIN,
                        AccountStep.PHONE_SMS_LOGIN,
                        isVoiceCode = (findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.isVoiceCode() ?: false
                )
                        .doOnSuccess {
                            (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.INVISIBLE
                            // On success the toast becomes INVISIBLE, which keeps its layout space
                            // unlike GONE. onStepChanged then starts the SMS view's timer with
                            // this value.
                            onStepChanged(15)
                        }
                        .subscribe()
            }

        }

        (findViewCached(R.id.atv_voice_code) as AccountVoiceCodeView).run {
            setActionClickListener {
                (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
                // Blocked only when a countdown is running and the first voice request has already
                // been made; see voiceCodeRequested.
                if (!(findViewCached(R.id.phone_sms) as AccountPhoneSmsView).canResend() && !voiceCodeRequested) {
                    onAuthCodeReceived(getString(R.string.voice_wait_later))
                    return@setActionClickListener
                }

                val phoneNumber = phoneNumberModel?.phoneNumber?.value
                        ?: PhoneNumberUtil.PhoneNumber()
                if (!PhoneNumberUtil.isValidNumber(phoneNumber)) {
                    onAuthCodeReceived(getString(R.string.wrong_phone_number))
                    return@setActionClickListener
                }

                // Unlike the SMS event, send_method is always "user_click" here and no
                // enter_method or enter_from is added.
                EventLogger.onEvent("send_voice_verification_code", EventParamsBuilder()
                        .appendParam("send_reason", AccountCodes.loginSendReason.toString())
                        .appendParam("send_method", "user_click")
                        .params)

                // Cleared before the request is sent, so a request that fails still uses up the
                // free first attempt.
                voiceCodeRequested = false
                phoneNumberModel?.phoneNumber?.value?.let {
                    arguments?.putSerializable("phone_number", it)

                    AccountRequestHelper.sendVoiceCode(
                            this@PhoneSmsLoginFragment,
                            PhoneNumberUtil.formatNumber(it),
                            AccountPageType.LOGIN,
                            AccountStep.PHONE_SMS_LOGIN
                    )
                            .doOnSuccess {
                                (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.INVISIBLE
                                // The countdown starts only when the SMS view can resend, meaning
                                // no countdown is already running.
                                if ((findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.canResend() == true) {
                                    (findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.startCountdown(this@PhoneSmsLoginFragment)
                                }
                            }
                            .subscribe()
                }
            }
        }
        (findViewCached(R.id.tv_switch_to_phone) as DmtTextView).setOnClickListener {
            // Fast repeated taps are ignored so the password page is not opened twice.
            if (FastClickChecker.isFastClick(it)) {
                return@setOnClickListener
            }
            EventLogger.onEvent("switch_to_phone", EventParamsBuilder()
                    .appendParam("enter_method", getEnterMethod())
                    .params)
            (arguments ?: Bundle()).apply {
                // trigger 0 and the PHONE_PASSWORD_LOGIN target are written into the arguments
                // bundle, or into a fresh one when there are none, before goToNextPage.
                putInt("trigger", 0)
                putInt("next_page_need_to_jump", AccountStep.PHONE_PASSWORD_LOGIN.value)

                goToNextPage(this)
            }
        }

        (findViewCached(R.id.iv_third_party_expand) as AppCompatImageView).run {
            // The collapsed state shows the "more" icon; the listener below switches between the
            // two icons based on view_third_party_layout visibility.
            setImageResource(R.drawable.login_ic_more)
        }
        (findViewCached(R.id.other_login) as AccountThirdPartyLoginView).run {
            setShowThirdPartyListener {
                // Any visibility other than VISIBLE, including INVISIBLE, counts as collapsed and
                // takes the expand branch.
                if ((findViewCached(R.id.view_third_party_layout) as LinearLayout).visibility != View.VISIBLE) {
                    (findViewCached(R.id.iv_third_party_expand) as AppCompatImageView).run {
                        setImageResource(R.drawable.login_ic_close)
                    }
                    // Show the third-party list and play its enter animation
                    thirdPartyLayoutHelper.run {
                        targetView.visibility = View.VISIBLE
                        targetView.startAnimation(showAnimation)
                    }
                } else {
                    (findViewCached(R.id.iv_third_party_expand) as AppCompatImageView).run {
                        setImageResource(R.drawable.login_ic_more)
                    }
                    // The collapse branch only starts hideAnimation and does not change the
                    // layout's visibility itself.
                    thirdPartyLayoutHelper.run {
                        targetView.startAnimation(hideAnimation)
                    }
                }
            }
            setThirdPartyVisibleController(loginWayConfig)
            setThirdPartyClickListener(
                ThirdPartyLoginDispatcher(this@PhoneSmsLoginFragment.context ?: ModuleStore.getApplication(),
                    object : ThirdPartyPlatformListener {
                        override fun onPlatformSelected(platform: String) {
                            (arguments ?: Bundle()).apply {
                                putString("platform", platform)
                                putBoolean("open_page_without_animation", false)
                                putInt("next_page_need_to_jump", AccountStep.THIRD_PARTY_LOGIN.value)

                                goToNextPage(this)
                            }
                        }
                    },
                    NoOpThirdPartyFilter,
                    object : ThirdPartyLoginCallback {}
                )
            )
        }

        (findViewCached(R.id.login) as AccountActionButton).run {
            // The checks run in this order: valid number, privacy accepted, network available. A
            // failing check returns before the button enters LOADING.
            setOnClickListener {
                (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE

                val phoneNumber = phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
                if (!PhoneNumberUtil.isValidNumber(phoneNumber)) {
                    TerminalMonitor.monitorFailure("PhoneNumberIsWrong")
                    // Error code "-1" and PHONE_NUMBER_INVALID are reported together with the
                    // on-screen message.
                    LoginMonitor.monitorLoginFailure("-1", "phone number invalid", LoginMonitor.ErrorType.PHONE_NUMBER_INVALID, LoginMonitor.LoginType.PHONE_SMS, null)

                    onAuthCodeReceived(getString(R.string.wrong_phone_number))
                    return@setOnClickListener
                }

                if (!(findViewCached(R.id.privacy_view) as AccountPrivacyView).isPrivacyChecked()) {
                    (findViewCached(R.id.privacy_view) as AccountPrivacyView).showPrivacyHint()
                    return@setOnClickListener
                }

                if (!NetworkUtils.isNetworkAvailable(this@PhoneSmsLoginFragment.context)) {
                    onAuthCodeReceived(getString(R.string.network_unavailable))
                    TerminalMonitor.monitorFailure("NetworkUnavailable")
                    LoginMonitor.monitorLoginFailure("-1", "NetworkUnavailable", LoginMonitor.ErrorType.PHONE_NUMBER_INVALID, LoginMonitor.LoginType.PHONE_SMS, null)
                    return@setOnClickListener
                }

                EventLogger.onEvent("login_choose_platform",
                        EventParamsBuilder.newBuilder()
                                .appendParam("enter_method", getEnterMethod())
                                .appendParam("enter_from", getEnterFrom())
                                .appendParam("platform", "phone")
                                .params)

                (findViewCached(R.id.login) as AccountActionButton).setState(ActionButtonState.LOADING)

                phoneNumberModel?.phoneNumber?.value?.let {
                    arguments?.putSerializable("phone_number", it)
                    EventParamsBuilder().run {
                        appendParam("enter_from", getEnterFrom())
                        appendParam("enter_method", getEnterMethod())
                        // The last-platform pair is added only when a previous successful platform
                        // is recorded.
                        if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                            appendParam("login_last_platform", lastLoginSuccessfullyPlatform)
                            appendParam("login_last_time", 1)
                        }
                        appendParam("platform", "sms_verification")
                        appendParam("phone_country", it.countryCode)
                        appendParam("login_last_platform_trust", getLastLoginReliable())
                        appendParam("auth_app", getAuthApp())
                        appendParam("trigger", getTrigger())
                        appendParam("mp_id", getMpId())
                        appendParam("params_for_special", "uc_login")
                        EventLogger.onEvent("login_submit", this.params)
                    }

                    // The code is read from the SMS view at click time; by now the watcher has
                    // ensured it has 4 characters.
                    AccountRequestHelper.loginWithSmsCode(
                            this@PhoneSmsLoginFragment,
                            PhoneNumberUtil.formatNumber(it),
                            (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).getSmsCode()
                    )
                            .doOnComplete {
                                (findViewCached(R.id.login) as AccountActionButton?)?.setState(ActionButtonState.NORMAL)
                            }
                            .subscribe()
                }
            }
        }

        (findViewCached(R.id.root_view) as ConstraintLayout).setOnClickListener {
            (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE

            KeyboardUtils.dismissKeyboard(findViewCached(R.id.phone_input_view))
            KeyboardUtils.dismissKeyboard(findViewCached(R.id.et_sms_input))
        }

        (findViewCached(R.id.login) as AccountActionButton).isEnabled = false

        (findViewCached(R.id.phone_input_view) as DmtEditText).imeOptions = EditorInfo.IME_ACTION_NEXT
        (findViewCached(R.id.phone_input_view) as DmtEditText).setOnEditorActionListener { _, _, _ ->
            (findViewCached(R.id.action_view) as DmtTextView).performClick()
            return@setOnEditorActionListener true
        }

        // Sets the initial state before any watcher runs: no number means code sending is
        // unavailable, the privacy view is hidden and the third-party row is shown. A number with
        // nationalNumber > 0 gives the reverse, and a zero number leaves the layout defaults.
        val phoneNumber = phoneNumberModel?.phoneNumber?.value
        if (phoneNumber == null) {
            (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).setPhoneNumberIsAvailable(false)
            (findViewCached(R.id.privacy_view) as AccountPrivacyView).visibility = View.GONE
            (findViewCached(R.id.other_login) as AccountThirdPartyLoginView).visibility = View.VISIBLE
        } else {
            if (phoneNumberModel?.phoneNumber?.value?.nationalNumber ?: 0L > 0) {
                (findViewCached(R.id.phone_sms) as AccountPhoneSmsView).setPhoneNumberIsAvailable(true)
                (findViewCached(R.id.privacy_view) as AccountPrivacyView).visibility = View.VISIBLE
                (findViewCached(R.id.other_login) as AccountThirdPartyLoginView).visibility = View.GONE
            }
        }

        // 8 dp converted to pixels (24 px at density 3.0) and used for the privacy view's corners.
        val radius = UIUtils.dip2Px(context, 8F).toInt()
        ViewRadiusHelper.setRadius(findViewCached(R.id.privacy_view) as AccountPrivacyView, radius, radius,
                radius.toFloat(), radius.toFloat())

        if (needAutoShowKeyboardBy1080And1920()) {
            // Created only when needAutoShowKeyboardBy1080And1920 is true; otherwise it stays null
            // and onResume and onPause do nothing with it.
            keyBoardHelper = AccountKeyBoardHelper(findViewCached(R.id.root_view) as ConstraintLayout, this)
        }
        // Logs the page impression; phone_sms_show is fixed at 1 and the last-platform pair
        // follows the same rule as login_submit.
        EventParamsBuilder().apply {
            appendParam("enter_from", getEnterFrom())
            appendParam("enter_method", getEnterMethod())
            if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                appendParam("login_last_platform", lastLoginSuccessfullyPlatform)
                appendParam("login_last_time", 1)
            }
            appendParam("login_last_platform_trust", getLastLoginReliable())
            appendParam("phone_sms_show", 1)
            appendParam("auth_app", getAuthApp())
            appendParam("trigger", getTrigger())
            appendParam("mp_id", getMpId())
            appendParam("params_for_special", "uc_login")
            EventLogger.onEvent("login_notify", params)
        }
    }

    override fun onStepChanged(who: Int) {
        (findViewCached(R.id.phone_sms) as AccountPhoneSmsView?)?.run {
            // who is passed straight to startTimer. The callback given to it makes the voice-code
            // view visible with a fade-in, so that option is only shown through this path.
            startTimer(this@PhoneSmsLoginFragment, who) {
                (findViewCached(R.id.atv_voice_code) as AccountVoiceCodeView?)?.visibility = View.VISIBLE
                (findViewCached(R.id.atv_voice_code) as AccountVoiceCodeView?)?.startAnimation(FadeAnimationFactory.fadeIn())
            }
        }
    }


    /**
     * Every validation and request message on this page appears through this method in the
     * error_toast view, which the watchers and clicks hide again.
     */
    override fun onAuthCodeReceived(message: String) {
        (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.error_toast) as DmtTextView?)?.text = message
    }

    override fun isInputValid(): Boolean {
        return false
    }

    /**
     * Created in onViewCreated; its listener is this fragment between onResume and onPause.
     */
    private var keyBoardHelper: AccountKeyBoardHelper? = null

    // Looks views up from the fragment's root view once and caches them by id
    override fun findViewCached(id: Int): View? {
        // The map is created on first use and kept after clearViewCache, which only empties it.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A missing entry and a stored null both count as misses, so an id that found no view is
        // searched again on the next call.
        if (view == null) {
            // Without a root view the method returns null and caches nothing.
            val rootView = getView() ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view

    }

    override fun clearViewCache() {
        // Keeps the map but drops its entries, so the next lookups read the new hierarchy.
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Implements ThirdPartyLoginFilter without overriding anything and is passed to
     * ThirdPartyLoginDispatcher in onViewCreated.
     */
    private object NoOpThirdPartyFilter : ThirdPartyLoginFilter
}
