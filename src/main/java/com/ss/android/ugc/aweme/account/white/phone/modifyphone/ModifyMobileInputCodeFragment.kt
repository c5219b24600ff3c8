/*
 * Runs the SMS-code step of changing the account's mobile number, in one of two modes chosen by
 * currentStep. In new-number mode it requests codes and submits the change along with ticket and
 * unusableMobileTicket. In original-number mode it verifies the code and hands the returned ticket
 * on through postActionResult. onViewCreated wires the buttons for the chosen mode and then
 * requests the first code automatically; onStart adds a watcher that submits as soon as four
 * characters are typed. In original-number mode a hint link runs a chain of checks: the
 * unusable-number future, then checkPhone, then the password-set check, ending in a web page or an
 * appeal dialog.
 */
package com.ss.android.ugc.aweme.account.white.phone.modifyphone

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountCodes
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.model.ItemHost
import com.ss.android.ugc.aweme.account.model.PhoneCheckResult
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.util.AccountRouter
import com.ss.android.ugc.aweme.account.util.CryptoUtils
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.modifymobile.ModifyMobileStep
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.base.api.error.server.ApiErrorException
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.main.service.CustomerServiceLauncher
import com.ss.android.ugc.aweme.splash.helper.SplashIntentHelper
import com.ss.android.ugc.aweme.user.platform.PlatformInfoManager
import com.ss.android.ugc.aweme.click.util.ClickGuard
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ModifyMobileInputCodeFragment : BaseModifyMobileFragment() {

    /**
     * Lives on the fragment instance rather than the view, so once set it stays true when the view
     * is recreated, and the automatic first request at the end of onViewCreated is not repeated.
     */
    private var codeSent = false

    /**
     * Logs a "send_sms" event, with popUpType as send_reason and triggerStyle as send_method. The
     * send-code listeners pass "user_click"; the end of onViewCreated passes "auto_system".
     */
    fun sendSmsEvent(popUpType: Int, triggerStyle: String) {
        EventLogger.log(
            "send_sms", EventParamsBuilder()
                .put("send_method", triggerStyle)
                .put("send_reason", popUpType)
                .put("enter_method", getEnterMethod())
                .put("enter_from", getEnterFrom()).params
        )
    }

    /**
     * Shows the message in error_toast. The code watcher hides it again on the next edit, and a
     * successful original-number code request also hides it.
     */
    override fun onAuthCodeReceived(message: String) {
        requireView().findViewById<DmtTextView>(R.id.error_toast).isVisible = true
        requireView().findViewById<DmtTextView>(R.id.error_toast).text = message
    }

    override fun getPageName(): String {
        return LoginScene.MODIFY_MOBILE_VERIFY_CODE.value.toString()
    }

    /**
     * Returns without showing anything when the fragment has no activity. The positive button logs
     * submit_appeal and opens the appeal page in the webview route; the negative button takes no
     * further action.
     */
    fun showAppealDialog(content: String) {
        val activity = activity ?: return
        val dialog = DmtAlertDialog.AlertDialogBuilder(activity)
            .setMessage(content)
            .setPositiveButton(getString(R.string.account_cL_submit_feedback)) { _, _ ->
                EventLogger.log(
                    "submit_appeal",
                    EventParamsBuilder
                        .create()
                        .put("enter_from", getEnterFrom())
                        .put("content", getString(R.string.account_cL_submit_feedback))
                        .params
                )
                // The activity is read again at click time because the fragment may have been
                // detached while the dialog was open.
                val activity = this@ModifyMobileInputCodeFragment.activity ?: return@setPositiveButton
                val i = SmartRouter.buildRoute(activity, "aweme://webview/").buildIntent()
                i.data = Uri.parse(
                    "https://app.service.example/passport/recall/unusable_mobile_index/"
                        + "?aid=APP_ID&hide_nav_bar=1&standard_appeal=1&append_common_params=1&enter_from=rebind_non_secondary_number"
                )
                // The intent goes through SplashIntentHelper.handleIntent before the activity is
                // started.
                AppealIntentHolder.startActivity(activity, i)
            }
            .setNegativeButton(R.string.account_white_iknow, DismissClickListener)
            .create()
            .showDialog()
        // The dialog cannot be dismissed with back or an outside touch, so the user has to pick
        // one of the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_modify_mobile_input_code, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard that the code input may have opened.
        KeyboardUtils.dismissKeyboard(requireView().findViewById<AccountPhoneSmsView>(R.id.code_input))
    }

    override fun onStart() {
        super.onStart()
        requireView().findViewById<AccountActionButton>(R.id.next_step).run {
            // Sets the initial button state from any code already typed: "1234" enables it, while
            // "123" or a null smsCode (null == 4 is false) disables it.
            isEnabled = requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).smsCode?.length == 4
        }

        requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).setOnSmsCodeWatcher(object : SmsCodeWatcher {
            override fun onSmsCodeChanged(s: String) {
                // Each edit recomputes the enabled state and clears any error shown earlier.
                requireView().findViewById<AccountActionButton>(R.id.next_step).isEnabled = s.length == 4
                requireView().findViewById<DmtTextView>(R.id.error_toast).isVisible = false
                // Submit automatically once a complete code has been typed
                if (requireView().findViewById<AccountActionButton>(R.id.next_step).isEnabled) {
                    // Clicking runs the mode's next_step listener, so typing the fourth digit,
                    // going from "123" to "1234", submits without a tap.
                    requireView().findViewById<AccountActionButton>(R.id.next_step).performClick()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, including when the view is recreated.
        EventLogger.log(
            "modify_phone_in", EventParamsBuilder
                .create()
                .put("enter_from", getEnterFrom())
                .put("enter_method", getEnterMethod())
                .put("label", "phone").params
        )

        // When skipOldNumberCheck is set, jump_over offers a dialog whose positive button opens
        // the certification web page through AccountRouter; otherwise the link is hidden.
        if (skipOldNumberCheck) {
            requireView().findViewById<DmtTextView>(R.id.jump_over).run {
                isVisible = true
                setOnClickListener {
                    // Without an attached activity the tap is ignored.
                    val activity = activity ?: return@setOnClickListener
                    DmtAlertDialog.AlertDialogBuilder(activity)
                        .setMessage(R.string.passport_non_verify_account_dialog_title)
                        .setPositiveButton(R.string.passport_non_verify_account_dialog_to_verify) { _, _ ->
                            AccountRouter.openWebPage(
                                activity,
                                "https://app.service.example/falcon/app_falcon/certification/?type=rebindPhone",
                                true
                            )
                        }
                        .setNegativeButton(R.string.passport_non_verify_account_dialog_cancel, CancelNoOpClickListener)
                        .create()
                        .show()
                }
            }
        } else {
            requireView().findViewById<DmtTextView>(R.id.jump_over).run {
                isVisible = false
            }
        }

        // The safe call means nothing is wired if the layout has no back view.
        requireView().findViewById<BackButton>(R.id.back)?.run {
            setOnClickListener {
                (activity ?: return@setOnClickListener).onBackPressed()
            }
        }

        // Any step other than the two verify steps ends the screen through showErrorAndExit.
        when (currentStep) {
            ModifyMobileStep.VERIFY_NEW_NUMBER -> {
                requireView().findViewById<AccountActionButton>(R.id.next_step).configure(
                    getString(R.string.account_white_next_step),
                    ""
                )
                // The send-code action for the new number. If canSendCode is false it returns
                // silently, whereas original-number mode shows a wait message.
                requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).setActionClickListener {
                    if (!requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).canSendCode()) return@setActionClickListener
                    // With no phone number present no request is made, but the send_sms event
                    // below is still logged.
                    phoneNumberLiveData?.value?.run {
                        // Passes the ticket from the earlier step and unusableMobileTicket as
                        // trust, unlike the original-number request, which passes empty strings.
                        AccountRequestHelper.requestSmsCode(
                            this@ModifyMobileInputCodeFragment,
                            formatPhoneNumber(this),
                            AccountPageType.MODIFY_PHONE,
                            LoginScene.CHANGE_MOBILE,
                            ticket,
                            "",
                            1,
                            trust = unusableMobileTicket
                        )
                            .doOnSuccess {
                                // The code view is bound to this fragment's lifecycle only after
                                // the request succeeds.
                                requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).bindLifecycle(this@ModifyMobileInputCodeFragment)
                            }
                            .subscribe({}, {}, {})
                    }
                    sendSmsEvent(AccountCodes.CHANGE_MOBILE_SMS_TYPE, "user_click")
                }

                requireView().findViewById<AccountActionButton>(R.id.next_step).setOnClickListener {
                    // LOADING lasts until doFinally resets it after success, error or disposal.
                    requireView().findViewById<AccountActionButton>(R.id.next_step).setState(ButtonState.LOADING)
                    // The trust value travels in a map keyed "unusable_mobile_ticket" rather than
                    // as a named argument.
                    val trust = mapOf(Pair("unusable_mobile_ticket", unusableMobileTicket))
                    phoneNumberLiveData?.value?.run {
                        AccountRequestHelper.requestChangePhone(
                            this@ModifyMobileInputCodeFragment,
                            formatPhoneNumber(this),
                            requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).smsCode,
                            "",
                            ticket,
                            trust
                        )
                            .doFinally {
                                // Uses view?. instead of requireView because the view may already
                                // be destroyed when the request finishes.
                                view?.findViewById<AccountActionButton>(R.id.next_step)?.setState(ButtonState.NORMAL)
                            }
                            .subscribe({}, {}, {})
                    }
                }
            }
            ModifyMobileStep.VERIFY_ORIGINAL_NUMBER -> {
                arguments?.remove("unusable_mobile_ticket")
                requireView().findViewById<AccountActionButton>(R.id.next_step).configure(
                    getString(R.string.account_white_next_step_true),
                    ""
                )
                requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).setActionClickListener {
                    if (!requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).canSendCode()) {
                        // Unlike new-number mode, a blocked resend tells the user to wait.
                        onAuthCodeReceived(
                            getString(R.string.voice_wait_later)
                        )
                        return@setActionClickListener
                    }

                    phoneNumberLiveData?.value?.run {
                        AccountRequestHelper.requestSmsCode(
                            this@ModifyMobileInputCodeFragment,
                            formatPhoneNumber(this),
                            AccountPageType.MODIFY_PHONE,
                            LoginScene.CHANGE_MOBILE_VERIFY,
                            "",
                            ""
                        )
                            .doOnSuccess {
                                // Clears a stale error from an earlier failed attempt.
                                requireView().findViewById<DmtTextView>(R.id.error_toast).isVisible = false
                                requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).bindLifecycle(this@ModifyMobileInputCodeFragment)
                            }
                            .subscribe({}, {}, {})
                    }

                    sendSmsEvent(AccountCodes.CHANGE_MOBILE_SMS_TYPE, "user_click")
                }

                requireView().findViewById<AccountActionButton>(R.id.next_step).setOnClickListener {
                    requireView().findViewById<AccountActionButton>(R.id.next_step).setState(ButtonState.LOADING)
                    // Verifies the typed code against CHANGE_MOBILE_SMS_TYPE; the result carries
                    // the ticket for the next step.
                    AccountRequestHelper.verifySmsCode(
                        this@ModifyMobileInputCodeFragment,
                        requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).smsCode,
                        AccountCodes.CHANGE_MOBILE_SMS_TYPE,
                        true,
                        1,
                        ""
                    )
                        .doOnSuccess {
                            // Without a ticket nothing is forwarded and the user stays on this
                            // screen.
                            if (it?.ticket == null) return@doOnSuccess
                            // Reuses the fragment's arguments, so earlier keys travel on with the
                            // new ticket. A fresh Bundle is used only when there are no arguments.
                            val bundle = arguments ?: Bundle()
                            bundle.putString("ticket", it.ticket)
                            postActionResult(bundle)
                        }
                        .doFinally {
                            view?.findViewById<AccountActionButton>(R.id.next_step)?.setState(ButtonState.NORMAL)
                        }
                        .subscribe({}, {}, {})
                }

                // For isHotsoonUser the safe-check hint is hidden and its check chain is never
                // reachable.
                if (ModuleStore.getUserModule().isHotsoonUser) {
                    requireView().findViewById<DmtTextView>(R.id.safe_check_hint).run {
                        isVisible = false
                    }
                } else {
                    requireView().findViewById<DmtTextView>(R.id.safe_check_hint).run {
                        isVisible = true
                        setOnClickListener {
                            // Rapid repeated taps are dropped so only one check chain starts.
                            if (ClickGuard.isFastClick(it)) return@setOnClickListener
                            val phoneNum = phoneNumberLiveData?.value ?: return@setOnClickListener
                            val phoneStr = formatPhoneNumber(phoneNum)
                            // Both callbacks run on the main thread, through the executor passed
                            // to addCallback.
                            class Callback : FutureCallback<ItemHost> {
                                // A null result does nothing. status.allowed == true moves on to
                                // checkPasswordSet; false or a missing status shows the
                                // non-major-operator appeal dialog.
                                override fun onSuccess(result: ItemHost?) {
                                    result ?: return
                                    if (result.status?.allowed == true) {
                                        checkPasswordSet()
                                    } else {
                                        showAppealDialog(getString(R.string.common_rebind_non_major_operator))
                                    }
                                }

                                // Server errors show their own errorMsg; any other throwable shows
                                // the generic network message.
                                override fun onFailure(t: Throwable) {
                                    if (t is ApiErrorException) {
                                        onAuthCodeReceived(t.errorMsg)
                                    } else {
                                        onAuthCodeReceived(getString(R.string.network_ungeliable))
                                    }
                                }

                                // Three outcomes: a supported number that needs a password check
                                // runs requestPasswordSetCheck, a supported one that does not
                                // shows the non_reused_verify dialog, and an unsupported one shows
                                // the mno_support dialog.
                                private fun checkPasswordSet() {
                                    AccountRequestHelper.checkPhone(this@ModifyMobileInputCodeFragment, phoneStr)
                                        .doOnSuccess {
                                            if (it.info.supported) {
                                                if (it.info.needsPasswordCheck) {
                                                    // hasTicket and the result are captured before the
                                                    // nested asynchronous call so handleAppeal sees this
                                                    // checkPhone response.
                                                    val hasTicket = !TextUtils.isEmpty(it.info.ticket)
                                                    val checkResult = it
                                                    AccountRequestHelper.requestPasswordSetCheck(
                                                        this@ModifyMobileInputCodeFragment,
                                                        AccountPageType.MODIFY_PHONE
                                                    ).doOnSuccess { passwordSet ->
                                                        handleAppeal(passwordSet, hasTicket, checkResult)
                                                    }.subscribe({}, {})
                                                } else {
                                                    showAppealDialog(
                                                        getString(R.string.common_rebind_non_reused_verify)
                                                    )
                                                }
                                            } else {
                                                showAppealDialog(
                                                    getString(R.string.common_rebind_non_reused_mno_support)
                                                )
                                            }
                                        }
                                        .subscribe(
                                            SuccessNoOpConsumer,
                                            ErrorNoOpConsumer,
                                            NoOpAction
                                        )
                                }

                                // Decides by case. A ticket plus any linked social platform opens
                                // the verify page whatever passwordSet is. A ticket with
                                // passwordSet true opens the same page. Everything else shows the
                                // dialog; for example, hasTicket true with no platforms and
                                // passwordSet false falls through to it.
                                private fun handleAppeal(passwordSet: Boolean, hasTicket: Boolean, checkResult: PhoneCheckResult) {
                                    val hasSocialPlatform =
                                        PlatformInfoManager.instance().linkedSocialPlatforms.isNotEmpty()

                                    if (hasTicket && hasSocialPlatform) {
                                        val activity = activity ?: return
                                        // The page gets the checkPhone ticket and the phone number
                                        // encrypted by CryptoUtils.encryptPhone, never the plain
                                        // number.
                                        ModuleStore.get(CustomerServiceLauncher::class.java).openUrl(
                                            activity,
                                            String.format(
                                                "https://security.service.example/passport/mobile/change_unusable/verify_page?app_name=aweme&ticket=%s&phone=%s",
                                                checkResult.info.ticket,
                                                CryptoUtils.encryptPhone(phoneStr)
                                            ),
                                            true
                                        )
                                        // Returning here keeps the appeal dialog at the end from
                                        // also showing.
                                        return
                                    }
                                    if (hasTicket) {
                                        if (passwordSet) {
                                            val activity = activity ?: return
                                            ModuleStore.get(CustomerServiceLauncher::class.java).openUrl(
                                                activity,
                                                String.format(
                                                    "https://security.service.example/passport/mobile/change_unusable/verify_page?app_name=aweme&ticket=%s&phone=%s",
                                                    checkResult.info.ticket,
                                                    CryptoUtils.encryptPhone(phoneStr)
                                                ),
                                                true
                                            )
                                            return
                                        }
                                    }
                                    showAppealDialog(
                                        getString(R.string.common_rebind_non_reused_verify)
                                    )
                                }
                            }

                            try {
                                // The future's outcome is delivered to Callback on
                                // AccountExecutors.callbackExecutor.
                                Futures.addCallback(
                                    AccountApiInModule.api.canCheckPhoneNumberUnusable("1", CryptoUtils.encryptPhone(phoneStr)),
                                    Callback(),
                                    AccountExecutors.callbackExecutor
                                )
                            } catch (e: Exception) {
                                // A failure to start the check is ignored
                            }
                        }
                    }
                }
            }
            else -> {
                showErrorAndExit()
            }
        }
        phoneNumberLiveData?.value?.run {
            // Shows the number as "+country national ", for example countryCode 1 and
            // nationalNumber 5550100 give "+1 5550100 ".
            requireView().findViewById<DmtTextView>(R.id.hint_below_title).text = getString(
                R.string.account_white_change_phone_label_v2,
                "+$countryCode $nationalNumber "
            )
        }
        // A code sent before entering this screen is not requested again. The code view is only
        // bound and the send is logged, and the flag is removed so a recreated view does not
        // handle it twice.
        if (arguments?.getBoolean("has_send_code_already") == true) {
            // Setting codeSent here skips the automatic request below.
            codeSent = true
            arguments?.remove("has_send_code_already")
            requireView().findViewById<AccountPhoneSmsView>(R.id.code_input).bindLifecycle(this)
            sendSmsEvent(AccountCodes.CHANGE_MOBILE_SMS_TYPE, "auto_system")
        }
        // Request the first code automatically if none was sent before entering
        if (!codeSent) {
            codeSent = true
            // Clicking action_view makes the first request as if the user had tapped it.
            requireView().findViewById<DmtTextView>(R.id.action_view).performClick()
            sendSmsEvent(AccountCodes.CHANGE_MOBILE_SMS_TYPE, "auto_system")
        }
    }

    /**
     * Root layout handed to the base class; null once the view is gone.
     */
    override fun getRootContainer(): View? {
        return view?.findViewById<ConstraintLayout>(R.id.root_container)
    }

    override fun getInputEditText(): DmtEditText? {
        // The edit text sits inside the code input view, so it is found in two steps; either step
        // can yield null.
        return view?.findViewById<AccountPhoneSmsView>(R.id.code_input)?.findViewById(R.id.code_edit_text)
    }

    /**
     * Used as the negative button of the appeal dialog; the click does nothing beyond what the
     * dialog itself does.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * Negative button of the verification dialog; no extra action on click.
     */
    private object CancelNoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * The checkPhone outcome is handled in doOnSuccess, so its subscriber only has to accept the
     * result.
     */
    private object SuccessNoOpConsumer : Consumer<PhoneCheckResult> {
        override fun accept(result: PhoneCheckResult?) {
        }
    }

    /**
     * Takes checkPhone errors without further handling.
     */
    private object ErrorNoOpConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable?) {
        }
    }

    /**
     * Completion handler for the checkPhone subscription.
     */
    private object NoOpAction : Action {
        override fun run() {
        }
    }

    /**
     * Routes the appeal intent through SplashIntentHelper.handleIntent before starting it from the
     * given activity.
     */
    private object AppealIntentHolder {
        @JvmStatic
        fun startActivity(activity: Activity, i: Intent) {
            SplashIntentHelper.handleIntent(i)
            activity.startActivity(i)
        }
    }
}
