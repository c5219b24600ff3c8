/*
 * Drives a screen where the user types an SMS or voice verification code sent to the phone number
 * held in an activity-scoped PhoneNumberModel. onViewCreated writes that number into the intro
 * text and calls initViews, which wires the click listeners and, the first time only, clicks the
 * send action so a code is requested straight away. A successful send passes step 15 to the SMS
 * view's countdown. A four-character code enables the submit button and clicks it, which runs
 * VerifySmsCodeOnSubscribe and then UserInfoBindConsumer. Error messages share the error_toast
 * view, and the keyboard-helper listener and the SMS watcher are attached and detached in matching
 * lifecycle pairs.
 */
package com.ss.android.ugc.aweme.account.white.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.model.query.LoginParams
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil.PhoneNumber
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.flow.request.VerifySmsCodeOnSubscribe
import com.ss.android.ugc.aweme.account.white.common.AccountKeyBoardHelper
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.Callback2
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy720And1280
import com.ss.android.ugc.aweme.account.white.common.needToAdaptSmallScreen
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.flow.UserInfoBindConsumer
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class VerifyInputCodeFragment : BaseAccountFlowFragment(), Callback2 {
    /**
     * Filled in onViewCreated from the activity's ViewModel store, so every fragment of the same
     * activity sees the same number. It stays null if there is no activity, and the click
     * listeners then fall back to an empty PhoneNumber.
     */
    var phoneNumberModel: PhoneNumberModel? = null
    /**
     * Only created in initViews when needToAdaptSmallScreen() is true; otherwise it stays null and
     * the listener updates in onPause and onResume do nothing.
     */
    private var keyBoardHelper: AccountKeyBoardHelper? = null

    /**
     * Resolved on first use by onShow or onDismiss. Because it calls requireView, that first use
     * must happen while the view exists.
     */
    private val headerHolder: TitleBarViews by lazy {
        TitleBarViews(
            requireView().findViewById<DmtTextView>(R.id.title),
            requireView().findViewById<DmtTextView>(R.id.intro_info),
            requireView().findViewById<DmtTextView>(R.id.title_in_bar),
            requireView().findViewById<View>(R.id.title_bar_split)
        )
    }
    /**
     * Lives on the fragment instance rather than the view, so the automatic send in initViews runs
     * once even if the view is rebuilt.
     */
    private var hasAutoFocused = false
    override fun getPageName(): String {
        return LoginScene.VERIFY_INPUT_CODES.value.toString()
    }

    /**
     * Serves as the general error channel: SendCodeClickListener routes its wait-later and
     * wrong-number messages here too. The text is hidden again when the code changes, when a send
     * succeeds or when submit is clicked.
     */
    override fun onAuthCodeReceived(message: String) {
        val msgView = view?.findViewById<DmtTextView>(R.id.error_toast)
        msgView?.visibility = View.VISIBLE
        view?.findViewById<DmtTextView>(R.id.error_toast)?.text = message
    }

    override fun isInputValid(): Boolean = false

    /**
     * Passes the step to the SMS view's countdown with this fragment as owner and an empty
     * completion block; SendCodeResultConsumer calls it with 15.
     */
    override fun onStepChanged(step: Int) {
        view?.findViewById<AccountPhoneSmsView>(R.id.view_sms_input)?.startCountDown(this, step) { }
    }

    override fun onShow(): Unit = headerHolder.onShow()


    override fun onDismiss(): Unit = headerHolder.onDismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_fragment_reverify_phone_number, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Hides the keyboard and drops this fragment as the helper's listener while paused; onResume
     * restores the listener.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireView().findViewById(R.id.edit_sms_code))
        keyBoardHelper?.listener = null
    }

    override fun onResume() {
        super.onResume()
        if (needAutoShowKeyboardBy720And1280()) {
            // After 500 ms the view is looked up again with a null-safe call, so if the view is
            // gone by then nothing is focused.
            requireView().findViewById<ConstraintLayout>(R.id.root_view).postDelayed({
                val editText = view?.findViewById<DmtEditText>(R.id.edit_sms_code)
                if (editText != null) {
                    editText.requestFocus()
                    KeyboardUtils.showKeyboard(editText)
                }
            }, 500L)
        }
        keyBoardHelper?.listener = this
    }

    override fun onStart() {
        super.onStart()
        // Registered here and cleared in onStop, so code changes only drive the button while the
        // fragment is started.
        requireView().findViewById<AccountPhoneSmsView>(R.id.view_sms_input).setOnSmsCodeWatcher(object : SmsCodeWatcher {
            override fun onSmsCodeChanged(code: String) {
                val actionButton: AccountActionButton = requireView().findViewById(R.id.login)
                // For example, the code "12" keeps the button disabled, while "1234" enables it
                // and the check below clicks it, starting SubmitClickListener.
                actionButton.isEnabled = code.length == 4
                val errorTip: DmtTextView = requireView().findViewById(R.id.error_toast)
                errorTip.visibility = View.GONE
                // Submit automatically once the full four-digit code is entered
                if (code.length == 4) {
                    requireView().findViewById<AccountActionButton>(R.id.login).performClick()
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<AccountPhoneSmsView>(R.id.view_sms_input).setOnSmsCodeWatcher(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity the model is not fetched and the intro text keeps its layout value.
        activity?.let { activity ->
            phoneNumberModel = ViewModelProviders.of(activity).get(
                PhoneNumberModel::class.java
            )
            phoneNumberModel?.phoneNumber?.value?.let { phoneNumber ->
                val formatPhone = "+${phoneNumber.getCountryCode()} ${phoneNumber.getNationalNumber()}"
                requireView().findViewById<DmtTextView>(R.id.intro_info).text =
                    getString(R.string.l_next_to_enter_verification_code, formatPhone)
            }
        }
        initViews()
    }

    private fun initViews() {
        val phoneView: DmtTextView = requireView().findViewById(R.id.help)
        phoneView.visibility = View.GONE
        val privacyView: AccountPrivacyView = requireView().findViewById(R.id.privacy_view)
        privacyView.visibility = View.GONE
        requireView().findViewById<AccountActionButton>(R.id.login).setTexts(
            getString(R.string.n_enter_submit),
            getString(R.string.l_phone_1d0c)
        )
        requireView().findViewById<BackButton>(R.id.btn_back).setOnClickListener(BackClickListener(this))
        requireView().findViewById<AccountPhoneSmsView>(R.id.view_sms_input).setActionClickListener(
            SendCodeClickListener(
                this
            )
        )
        requireView().findViewById<AccountActionButton>(R.id.login).setOnClickListener(SubmitClickListener(this))
        requireView().findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener(KeyboardCloseClickListener(this))
        val nextButton = requireView().findViewById<AccountActionButton>(R.id.login)
        // Stays disabled until the SMS watcher sees exactly four characters.
        nextButton.isEnabled = false
        // Request a code automatically the first time the views are set up
        if (!hasAutoFocused) {
            hasAutoFocused = true
            // Runs after every listener above is attached, so whatever this click triggers is
            // already wired.
            requireView().findViewById<DmtTextView>(R.id.action_view).performClick()
        }
        if (needToAdaptSmallScreen()) {
            val root = requireView().findViewById<ConstraintLayout>(R.id.root_view)
            // The fragment is passed as the Callback2 listener here; onPause and onResume later
            // clear and restore it.
            keyBoardHelper = AccountKeyBoardHelper(root, this)
        }
    }

    /**
     * Delegates to the activity's back handling; it does nothing if the fragment is detached.
     */
    private class BackClickListener(private val fragment: VerifyInputCodeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.activity?.onBackPressed()
        }

    }

    /**
     * Checks run in order: the countdown must allow sending, then the number must be valid. A
     * missing model number becomes an empty PhoneNumber and is tested for validity. Each failure
     * shows its message through onAuthCodeReceived and stops.
     */
    private class SendCodeClickListener(private val fragment: VerifyInputCodeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!fragment.requireView().findViewById<AccountPhoneSmsView>(R.id.view_sms_input).canSendCode()) {
                val errorMsg = fragment.getString(R.string.voice_wait_later)
                fragment.onAuthCodeReceived(errorMsg)
                return
            }
            val phone = fragment.phoneNumberModel?.phoneNumber?.value
                ?: PhoneNumber()
            if (!PhoneNumberUtil.isValidNumber(phone)) {
                val errorMsg = fragment.getString(R.string.wrong_phone_number)
                fragment.onAuthCodeReceived(errorMsg)
                return
            }
            // Sends only if the model still holds a number. The number is saved in the arguments
            // under "phone_number", and the voice flag falls back to false if the view is gone.
            fragment.run {
                phoneNumberModel?.phoneNumber?.value?.let { phoneNumberUtilResult ->
                    arguments?.putSerializable("phone_number", phoneNumberUtilResult)
                    AccountRequestHelper.sendSmsCode(
                        fragment,
                        PhoneNumberUtil.formatNumber(phoneNumberUtilResult),
                        AccountPageType.VERIFY_CREDENTIAL,
                        LoginScene.VERIFY_INPUT_CODES,
                        isVoiceCode = view?.findViewById<AccountPhoneSmsView>(R.id.view_sms_input)?.isVoiceCode()
                            ?: false
                    )
                        .doOnSuccess(SendCodeResultConsumer(this@SendCodeClickListener))
                        .subscribe()
                }
            }
        }

        /**
         * Runs on a successful send: it clears any shown error and restarts the countdown with
         * step 15. It reaches the fragment through the outer listener it holds.
         */
        private class SendCodeResultConsumer(private val listener: SendCodeClickListener) :
            Consumer<Any> {
            override fun accept(loginApiResponse: Any) {
                val msgView = listener.fragment.view?.findViewById<DmtTextView>(R.id.error_toast)
                msgView?.visibility = View.GONE
                val step = 15
                listener.fragment.onStepChanged(step)
            }
        }

    }

    /**
     * Guards run in order: clear the error, ignore the click unless the button is NORMAL, show a
     * toast if offline, and stop silently if the number is invalid.
     */
    private class SubmitClickListener(private val fragment: VerifyInputCodeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val msgView = fragment.requireView().findViewById<DmtTextView>(R.id.error_toast)
            msgView.visibility = View.GONE
            if (fragment.requireView().findViewById<AccountActionButton>(R.id.login).currentState != ButtonState.NORMAL) {
                return
            }
            if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                DmtToast.makeText(fragment.context, R.string.network_unavailable).show()
                return
            }

            val phone: PhoneNumber = fragment.phoneNumberModel?.phoneNumber?.value
                ?: PhoneNumber()
            if (!PhoneNumberUtil.isValidNumber(phone)) {
                return
            }

            // Set before the request so repeated clicks, including the watcher's automatic click,
            // fail the NORMAL check and return.
            fragment.requireView().findViewById<AccountActionButton>(R.id.login).setState(ButtonState.LOADING)
            fragment.run {
                phoneNumberModel?.phoneNumber?.value?.let { phoneNumber: PhoneNumber ->
                    arguments?.putSerializable("phone_number", phoneNumber)
                    val submitCodeMaybe = AccountRequestHelper.request(
                        fragment,
                        VerifySmsCodeOnSubscribe(
                            fragment,
                            PhoneNumberUtil.formatNumber(phoneNumber),
                            requireView().findViewById<AccountPhoneSmsView>(R.id.view_sms_input).getSmsCode(),
                            AccountPageType.VERIFY_CREDENTIAL,
                            LoginScene.VERIFY_INPUT_CODES
                        )
                    ).doOnSuccess(
                        UserInfoBindConsumer(
                            fragment,
                            AccountPageType.VERIFY_CREDENTIAL,
                            LoginScene.VERIFY_INPUT_CODES
                        )
                    )
                    // A Maybe's onComplete fires only for an empty result, so the button returns
                    // to NORMAL only in that case; a value goes to UserInfoBindConsumer instead.
                    submitCodeMaybe
                        .doOnComplete(SubmitCompleteAction(this@SubmitClickListener))
                        .subscribe()
                }
            }
        }

        /**
         * Uses a null-safe view lookup, so it does nothing if the view was destroyed before the
         * request ended.
         */
        private class SubmitCompleteAction(private val listener: SubmitClickListener) : Action {
            override fun run() {
                listener.fragment.view?.findViewById<AccountActionButton>(R.id.login)?.setState(ButtonState.NORMAL)
            }

        }

    }

    /**
     * Attached to the root layout, so tapping the background hides the keyboard opened for the
     * code field.
     */
    class KeyboardCloseClickListener(private val fragment: VerifyInputCodeFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            KeyboardUtils.hideKeyboard(fragment.requireView().findViewById(R.id.edit_sms_code))
        }
    }
}
