/*
 * Shows a phone-number and SMS-code page for binding a phone to an account, reading and writing
 * the number through a `PhoneNumberModel` scoped to the hosting activity. Listeners are attached
 * in `onViewCreated` and `onStart`; the watchers are removed in `onStop` and the keyboard-helper
 * listener comes and goes with `onResume` and `onPause`. Pressing the SMS action goes through
 * `ActionClickListener`, and on success `BindResultConsumer` starts a countdown that fades in the
 * voice-code entry. The voice-code entry goes through `VoiceCodeClickAction`. Both paths report
 * problems through `onAuthCodeReceived`, which shows the error toast that typing a new code hides
 * again.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.o
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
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
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView
import com.ss.android.ugc.aweme.account.white.ui.PhoneNumberWatcher
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.functions.Consumer

abstract class BasePhoneSmsBindFragment : BaseAccountFlowFragment(),
    Callback2 {
    /**
     * When a subclass returns true, `onStart` and `onResume` return early. No watchers are
     * attached, the keyboard is not shown automatically, and the keyboard-helper listener is not
     * reattached.
     */
    open val shouldSkipBinding: Boolean
        get() = false

    /**
     * Lazy because the factory calls `requireView()`, so it must first be read after the view
     * exists; the keyboard-helper callbacks `onShow` and `onDismiss` read it.
     */
    private val titleViews: TitleBarViews by lazy(
        TitleViewsFactory(this)
        )

    /**
     * Cleared by `VoiceCodeClickAction` just before it requests a voice code; together with
     * `canSendCode()` it decides whether another voice request is refused.
     */
    var voiceCodeAvailable = true

    /**
     * Computed once by `PlatformNameFactory` from `enterFrom` and the arguments, so later changes
     * to either are not seen.
     */
    private val platformName: String by lazy(
        PlatformNameFactory(this)
        )

    /**
     * Set in `onViewCreated` from the activity's `ViewModelProviders`, so other fragments of the
     * same activity share the same number; it stays null if there is no activity then.
     */
    var phoneNumberModel: PhoneNumberModel? = null

    /**
     * Only created on screens where `needToAdaptSmallScreen` holds; otherwise every use is skipped
     * by the safe calls.
     */
    private var keyBoardHelper: AccountKeyBoardHelper? = null

    /**
     * Passed as the scene to both the SMS and voice code requests.
     */
    abstract fun getBindParams(): LoginScene

    /**
     * Passed as the target page to both the SMS and voice code requests.
     */
    abstract fun getBindTarget(): AccountPageType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phone_sms_bind, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (shouldSkipBinding) {
            return
        }
        // Prefills the input with a number already held in the shared model, e.g. one entered on
        // an earlier page.
        phoneNumberModel?.phoneNumber?.value?.let {
            requireView().findViewById<AccountPhoneNumberInputView>(R.id.account_phone_input_view)
                .updatePhoneNumber(it)
        }
        requireView().findViewById<AccountPhoneNumberInputView>(R.id.account_phone_input_view)
            .setPhoneNumberWatcher(
                object :
                    PhoneNumberWatcher {
                    override fun onPhoneNumberChanged(number: PhoneNumberUtil.PhoneNumber) {
                        // Writes every edit back into the shared model, which both click actions
                        // later read and validate.
                        phoneNumberModel?.phoneNumber?.value = number
                        requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                            .setPhoneNumberIsAvailable(PhoneNumberUtil.isValidPhoneNumber(number))
                    }
                })
        requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
            .setOnSmsCodeWatcher(object :
                SmsCodeWatcher {
                override fun onSmsCodeChanged(s: String) {
                    // the bind button is only enabled for a code of four characters
                    requireView().findViewById<AccountActionButton>(R.id.phone_bind)
                        .isEnabled = s.length == 4
                    // Any error shown by `onAuthCodeReceived` disappears as soon as the code is
                    // edited.
                    requireView().findViewById<DmtTextView>(R.id.phone_bind_error_toast).visibility = View.GONE
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Detaching here pairs with attaching in `onStart`, so edits made while stopped do not
        // update the model or the buttons.
        requireView().findViewById<AccountPhoneNumberInputView>(R.id.account_phone_input_view)
            .setPhoneNumberWatcher(null)
        requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
            .setOnSmsCodeWatcher(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Must happen before the lines below, which read the model to set the initial
            // availability.
            phoneNumberModel = ViewModelProviders.of(it).get(PhoneNumberModel::class.java)
        }
        requireView().findViewById<BackButton>(R.id.account_back_button).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<CloseButton>(R.id.account_close_button).setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
            .setActionClickListener(ActionClickListener(this))
        requireView().findViewById<AccountVoiceCodeView>(R.id.account_voice_code_view)
            .setVoiceCodeClickAction(VoiceCodeClickAction(this))
        // For example, no model or no number gives 0, so code sending starts as unavailable until
        // a number is typed.
        requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
            .setPhoneNumberIsAvailable(
                (phoneNumberModel?.phoneNumber?.value?.nationalNumber ?: 0L) > 0L
            )
        // Tapping the empty background hides the keyboard for both inputs.
        requireView().findViewById<ConstraintLayout>(R.id.root_view).setOnClickListener {
            KeyboardUtils.hideKeyboard(requireView().findViewById<DmtEditText>(R.id.et_phone_input))
            KeyboardUtils.hideKeyboard(requireView().findViewById<DmtEditText>(R.id.account_sms_input_view_input))
        }
        if (needToAdaptSmallScreen(this)) {
            keyBoardHelper = AccountKeyBoardHelper(
                requireView().findViewById<ConstraintLayout>(R.id.root_view),
                this
            )
        }
        // Both branches log `uc_bind_notify` with `enter_from`, `platform` and `bind_type`. The
        // `auth_login` branch also adds `trigger`, and adds the client key from the activity's
        // auth bundle when hosted by `DYBindMobileActivity`.
        if (TextUtils.equals(enterFrom, "auth_login")) {
            val eventParamsBuilder = EventParamsBuilder()
            eventParamsBuilder.appendParam("enter_from", enterFrom)
            eventParamsBuilder.appendParam("platform", getPlatform())
            eventParamsBuilder.appendParam("bind_type", "sms_bind")
            eventParamsBuilder.appendParam("trigger", "user")
            if (activity is DYBindMobileActivity) {
                eventParamsBuilder.appendParam(
                    "oauth_client_key",
                    (activity as DYBindMobileActivity).getAuthRequestBundle()
                        .getString("_bytedance_params_client_key")
                )
            }
            eventParamsBuilder.appendParam("params_for_special", "uc_login")
            EventLogger.logEvent("uc_bind_notify", eventParamsBuilder.params)
        } else {
            val eventParamsBuilder = EventParamsBuilder()
            eventParamsBuilder.appendParam("enter_from", enterFrom)
            eventParamsBuilder.appendParam("platform", getPlatform())
            eventParamsBuilder.appendParam("bind_type", "sms_bind")
            eventParamsBuilder.appendParam("params_for_special", "uc_login")
            EventLogger.logEvent("uc_bind_notify", eventParamsBuilder.params)
        }
    }

    /**
     * Used as the error display by both click actions. It sets the toast visible with the given
     * text, and does nothing once the view is gone.
     */
    override fun onAuthCodeReceived(message: String) {
        view?.findViewById<DmtTextView>(R.id.phone_bind_error_toast)?.visibility = View.VISIBLE
        view?.findViewById<DmtTextView>(R.id.phone_bind_error_toast)?.text = message
    }

    /**
     * Keyboard-helper callback; it only fires while `onResume` has registered this fragment as the
     * listener.
     */
    override fun onShow() = titleViews.onKeyboardShow()

    override fun onDismiss() = titleViews.onKeyboardHide()

    /**
     * Logs `uc_bind_click_exit` with only `enter_from` and the special marker.
     */
    fun trackExit() {
        val eventParamsBuilder = EventParamsBuilder()
        eventParamsBuilder.appendParam("enter_from", enterFrom)
        eventParamsBuilder.appendParam("params_for_special", "uc_login")
        EventLogger.logEvent("uc_bind_click_exit", eventParamsBuilder.params)
    }

    /**
     * Every call records an exit event and returns false.
     */
    override fun isInputValid(): Boolean {
        trackExit()
        return false
    }

    /**
     * The `platform` property below returns the same value. Its getter is renamed for the JVM
     * because a default `getPlatform` getter would clash with this function.
     */
    fun getPlatform(): String = platformName

    /** getPlatform() as a property, as the bind pages read it. */
    @get:JvmName("platformValue")
    val platform: String
        get() = platformName

    /**
     * Hides both keyboards and detaches the helper listener so keyboard changes while paused do
     * not touch the title views.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(view?.findViewById<DmtEditText>(R.id.account_sms_input_view_input))
        KeyboardUtils.hideKeyboard(view?.findViewById<DmtEditText>(R.id.et_phone_input))
        keyBoardHelper?.listener = null
    }

    override fun onResume() {
        super.onResume()
        if (shouldSkipBinding) {
            return
        }
        // After 500 ms it focuses the phone input when it is empty, otherwise the SMS code input,
        // and shows the keyboard. The `view?` lookup makes the task do nothing if the view is gone
        // by then.
        if (needAutoShowKeyboardBy1080And1920(this)) {
            val delay =
                500L
            requireView().findViewById<ConstraintLayout>(R.id.root_view)
                .postDelayed(object : Runnable {
                    override fun run() {
                        val textViewPhone =
                            view?.findViewById<DmtEditText>(R.id.et_phone_input)
                        textViewPhone?.let {
                            // focus the phone number while it is empty, otherwise the code input
                            if (it.text.toString().isEmpty()) {
                                textViewPhone.requestFocus()
                                KeyboardUtils.showKeyboard(textViewPhone)
                            } else {
                                requireView().findViewById<DmtEditText>(R.id.account_sms_input_view_input)
                                    .requestFocus()
                                KeyboardUtils.showKeyboard(
                                    requireView().findViewById<DmtEditText>(R.id.account_sms_input_view_input)
                                )
                            }
                        }
                    }
                }, delay)
        }

        // Reattaches what `onPause` detached; skipped when `shouldSkipBinding` returns early
        // above.
        keyBoardHelper?.listener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the SMS view and closes any open country dialog before the views are discarded.
        view?.findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)?.release()
        view?.findViewById<AccountPhoneNumberInputView>(R.id.account_phone_input_view)
            ?.dismissCountryDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs when the voice-code entry is tapped. It holds the fragment explicitly rather than being
     * an inner class.
     */
    internal class VoiceCodeClickAction(private val fragment: BasePhoneSmsBindFragment) :
        () -> Unit {
        override fun invoke() {
            // The request is refused only when the SMS view cannot send a code and a voice code
            // was already requested; if either still allows it, the request goes ahead.
            if (!fragment.requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                    .canSendCode() && !fragment.voiceCodeAvailable
            ) {
                fragment.onAuthCodeReceived(fragment.getString(R.string.voice_wait_later))
                return
            }
            // With no model value, an empty `PhoneNumber` is checked instead of null.
            val phoneNumber = fragment.phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValidPhoneNumber(phoneNumber)) {
                fragment.onAuthCodeReceived(fragment.getString(R.string.wrong_phone_number))
                return
            }
            fragment.voiceCodeAvailable = false
            // The number is stored as `phone_number` in the arguments before `sendVoiceCode` is
            // called.
            fragment.phoneNumberModel?.phoneNumber?.value?.let {
                (fragment.arguments ?: Bundle()).putSerializable("phone_number", it)
                AccountRequestHelper.sendVoiceCode(
                    fragment,
                    PhoneNumberUtil.formatNumber(it),
                    fragment.getBindTarget(),
                    fragment.getBindParams()
                ).doOnSuccess {
                    // The countdown starts only if the SMS view still exists and reports it can
                    // send; the chain is subscribed without an error consumer.
                    if (fragment.view?.findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                            ?.canSendCode() == true
                    ) {
                        fragment.view?.findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                            ?.startCountDown(fragment)
                    }
                }.subscribe()
            }
        }
    }

    /**
     * Handles the SMS send action. It checks the countdown state, then the number, then requests a
     * code.
     */
    internal class ActionClickListener(private val fragment: BasePhoneSmsBindFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Unlike the voice path, any state where `canSendCode()` is false refuses the request.
            if (!fragment.requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                    .canSendCode()
            ) {
                fragment.onAuthCodeReceived(
                    fragment.getString(R.string.voice_wait_later)
                )
                return
            }
            val phoneNumber = fragment.phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValidPhoneNumber(phoneNumber)) {
                fragment.onAuthCodeReceived(
                    fragment.getString(R.string.wrong_phone_number)
                )
                return
            }
            fragment.phoneNumberModel?.phoneNumber?.value?.let {
                (fragment.arguments ?: Bundle()).putSerializable("phone_number", it)
                // `verifyCode` comes from `isResend()` and is false when the view is gone.
                AccountRequestHelper.sendSmsCode(
                    fragment,
                    PhoneNumberUtil.formatNumber(it),
                    fragment.getBindTarget(),
                    fragment.getBindParams(),
                    verifyCode = fragment.view
                        ?.findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                        ?.isResend() ?: false
                )
                    .doOnSuccess(
                        BindResultConsumer(
                            this
                        )
                    )
                    .subscribe()
            }
        }

        /**
         * Handles a successful SMS request by starting the countdown.
         */
        internal class BindResultConsumer(private val clickListener: ActionClickListener) :
            Consumer<d<o>> {
            /**
             * Passes 15 to the countdown, with `VoiceCodeShowAction` as the callback, which is how
             * the voice option appears after a first SMS request.
             */
            override fun accept(response: d<o>) {
                // the callback reveals the voice code entry
                fragment.view?.findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view)
                    ?.startCountDownWithCallback(
                        clickListener.fragment, 15,
                        VoiceCodeShowAction(
                            this
                        )
                    )
            }

            /**
             * Makes the voice-code view visible and plays the fade-in animation; it does nothing
             * if the view is gone.
             */
            internal class VoiceCodeShowAction(private val consumer: BindResultConsumer) :
                () -> Unit {
                override fun invoke() {
                    consumer.fragment.view?.findViewById<AccountVoiceCodeView>(R.id.account_voice_code_view)
                        ?.visibility = View.VISIBLE
                    consumer.fragment.view?.findViewById<AccountVoiceCodeView>(R.id.account_voice_code_view)
                        ?.startAnimation(FadeAnimationFactory.createShowAnimation())
                }
            }

            /**
             * Reaches the fragment through the click listener so that nested actions can use it.
             */
            private val fragment: BasePhoneSmsBindFragment
                get() = clickListener.fragment
        }
    }

    /**
     * Lazy initializer for `titleViews`; it looks up the four title views that `TitleBarViews`
     * switches when the keyboard shows or hides.
     */
    class TitleViewsFactory(private val fragment: BasePhoneSmsBindFragment) :
        () -> TitleBarViews {
        override fun invoke(): TitleBarViews {
            val title = fragment.requireView().findViewById<DmtTextView>(R.id.phone_bind_title)
            val titleBelow = fragment.requireView().findViewById<LinearLayout>(R.id.title_below_layout)
            val titleInBar = fragment.requireView().findViewById<DmtTextView>(R.id.title_in_bar)
            val titleBarSplit = fragment.requireView().findViewById<View>(R.id.title_bar_split)
            return TitleBarViews(title, titleBelow, titleInBar, titleBarSplit)
        }
    }

    /**
     * Lazy initializer for `platformName`. For example, `enterFrom` "setting" gives "bind";
     * otherwise the `platform` argument, or "" when it is absent, goes through
     * `EnterParams.mapPlatform`.
     */
    class PlatformNameFactory(private val fragment: BasePhoneSmsBindFragment) :
        () -> String {
        override fun invoke(): String {
            if (fragment.enterFrom == "setting") {
                return "bind"
            }
            val platform = fragment.getArguments()?.getString("platform") ?: ""
            return EnterParams.mapPlatform(platform)
        }
    }
}
