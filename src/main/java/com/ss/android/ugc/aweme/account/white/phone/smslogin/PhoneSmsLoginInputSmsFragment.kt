/*
 * Runs the screen where the user enters the SMS code for a phone-number login, reading the number
 * from an activity-scoped PhoneNumberModel. onViewCreated wires the resend, voice-code, FAQ and
 * login handlers and starts the countdown through onStepChanged(15). setLoadingState keeps the
 * loading flag, the enabled state of the login button and a timeout in step, and the timeout falls
 * back to idle when no reset arrives. When SelfServiceSmsCodeExperiment.isDialogEnabled is on,
 * onCreate makes two LifeCycleTasks. The countdown's tick callback then calls checkPhoneState once
 * per countdown, and it shows a find-account dialog if the number is reported unusable. Views are
 * looked up through findViewCached, whose map is emptied in onDestroyView.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import bolts.Continuation
import bolts.Task
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.account.AccountCodes
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.api.response.PhoneStateResponse
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.monitor.AccountMonitor
import com.ss.android.ugc.aweme.account.terminal.TerminalLogger
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.util.ViewRadiusHelper
import com.ss.android.ugc.aweme.account.view.CheckableImageView
import com.ss.android.ugc.aweme.account.view.LoadingDialog
import com.ss.android.ugc.aweme.account.white.common.AccountKeyBoardHelper
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.Callback2
import com.ss.android.ugc.aweme.account.white.common.LifeCycleTask
import com.ss.android.ugc.aweme.account.white.common.LoadingStateHelper
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.common.ScreenAdaptKt
import com.ss.android.ugc.aweme.account.white.common.TimerHolder
import com.ss.android.ugc.aweme.account.white.phone.widget.FadeAnimationFactory
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.settings.SelfServiceSmsCodeSettings
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.account.white.ui.TitleBarViews
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.experiments.SelfServiceSmsCodeExperiment
import com.ss.android.ugc.aweme.experiments.SmsCodeUxExperiment
import com.ss.android.ugc.aweme.utils.DialogUtils
import com.ss.android.ugc.aweme.utils.TaskUtils
import org.json.JSONObject

class PhoneSmsLoginInputSmsFragment : BaseAccountFlowFragment(), Callback2 {

    /**
     * Filled in onViewCreated from the activity's ViewModel and stays null before then, so every
     * reader uses safe calls or returns early when it, or its number, is missing.
     */
    var phoneNumberModel: PhoneNumberModel? = null
    /**
     * Set only by the "go back" button of the leave dialog, so the repeated back press that
     * follows gets past the dialog check in isInputValid.
     */
    var leaveConfirmed = false

    /**
     * Built as non-cancelable in onViewCreated and shown around the resend request;
     * setLoadingState(0) makes it cancelable again if it is still showing.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Cleared by the first voice-code request, after which a new voice request is refused while
     * the SMS countdown is still running.
     */
    var voiceCodeAvailable = true
    /**
     * Created only when ScreenAdaptKt.shouldAdjustForKeyboard allows it; its listener is attached
     * in onResume and cleared in onPause.
     */
    private var keyBoardHelper: AccountKeyBoardHelper? = null

    /**
     * Read once from settings and compared with the countdown's remaining ticks, so it must be in
     * the same unit as the countdown time.
     */
    private val countdownDuration: Long by lazy {
        SelfServiceSmsCodeSettings.checkStateDelay.toLong()
    }

    /**
     * Lazy, and it unwraps each lookup with !!, so the first access must come after the view
     * exists; onShow and onDismiss are its only users.
     */
    private val headerViews by lazy {
        TitleBarViews(
            findViewCached(R.id.title)!!,
            findViewCached(R.id.intro_info)!!,
            findViewCached(R.id.title_in_bar)!!,
            findViewCached(R.id.title_bar_split)!!
        )
    }

    /**
     * The ids LoadingStateHelper switches on and off; onViewCreated adds only the login button.
     */
    private val clickableViewIds = mutableListOf<Int>()

    /**
     * True only in loading state 1, and isInputValid returns true while it is set, before the
     * leave dialog is considered.
     */
    private var loading = false

    /**
     * Made together with countdownTask only under the experiment; checkPhoneState does nothing
     * unless both exist.
     */
    var retryTask: LifeCycleTask? = null
    /**
     * States 1 and 2 push this timeout 3000 ms further; if it fires, the screen drops back to idle
     * (state 0) even when no response has reset it.
     */
    private val timeoutHandler =
        TimeoutHandler<Any>(this, onTimeout = {
            setLoadingState(0)
        })

    /**
     * Its triggered flag stops the phone-state check from running more than once per countdown,
     * and the tick callback clears it when the countdown reaches zero.
     */
    private var countdownTask: LifeCycleTask? = null

    /**
     * Maps view ids to views for findViewCached; created on first lookup and cleared when the view
     * is destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 检测当前短信验证码状态
     */
    fun checkPhoneState() {
        // Both tasks exist only under the experiment, and a number is needed both to query and to
        // key the stored result.
        if (countdownTask == null || retryTask == null) return
        val phoneNumber = phoneNumberModel?.mobileNumber?.value ?: return
        if (debugLogging) {
            val message =
                "Checking phone state (${PhoneNumberUtil.formatNumber(phoneNumberModel?.mobileNumber?.value)})"
        }
        // The server is queried with the formatted number, and the continuation runs on the UI
        // thread because it shows a dialog and writes to TimerHolder.
        AccountApiInModule.checkPhoneUnusable(PhoneNumberUtil.formatNumber(phoneNumber))
            .continueWith(Continuation<PhoneStateResponse, Unit> { task ->
                if (debugLogging) {
                    val message = "Check phone state result, unusable: ${task?.result?.data?.unusable}"
                }
                // A failed request stores nothing and shows nothing; on success, missing response
                // data counts as usable (false).
                if (TaskUtils.isSuccessOrSkip(task)) {
                    val unusable = task.result?.data?.unusable ?: false
                    // Storing any result, true or false, makes the tick callback in onStepChanged
                    // stop checking until the countdown reaches zero and the value is reset to
                    // null.
                    TimerHolder.setPhoneUnusable(activity, phoneNumberModel?.mobileNumber?.value, unusable)
                    if (unusable) {
                        // The dialog is run through retryTask.execute instead of being shown
                        // directly; its negative button only closes it.
                        retryTask!!.execute {
                            DmtAlertDialog.Builder(activity)
                                .setMessage(task?.result?.data?.message)
                                .setNegativeButton(R.string.go_back, null)
                                .setPositiveButton(R.string.find_account, { _, _ ->
                                    EventLogger.log(
                                        "sms_waiting_popup_confirm",
                                        EventParamsBuilder().appendParam("enter_from", enterFrom)
                                            .appendParam("enter_method", enterMethod)
                                            .appendParam("confirm_content", "find_account").params
                                    )
                                    // Opens the find-account page after the confirm click is
                                    // logged.
                                    SmartRouter.buildRoute(context, SelfServiceSmsCodeSettings.findAccountUrl).open()
                                })
                                .create()
                                .show()
                            // Logs that the waiting popup was shown, with the same enter_from and
                            // enter_method as the confirm event.
                            EventLogger.log(
                                "sms_waiting_popup",
                                EventParamsBuilder().appendParam("enter_from", enterFrom)
                                    .appendParam("enter_method", enterMethod).params
                            )
                        }
                    }
                }
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Any extra data returns the screen to idle and is reported as not handled.
     */
    override fun handleExtraData(extra: JSONObject): Boolean {
        setLoadingState(0)
        return false
    }

    /**
     * The order matters: the loading check comes first, then the leave dialog. With the experiment
     * on, the first call shows the dialog and returns true; choosing "go back" sets leaveConfirmed
     * and presses back again, and that call reaches false.
     */
    override fun isInputValid(): Boolean {
        if (loading) return true

        if (SmsCodeUxExperiment.isEnabled && !leaveConfirmed) {
            DmtAlertDialog.Builder(activity)
                .setMessage(R.string.sms_code_leave_message)
                .setPositiveButton(R.string.keep_waiting, { dialog, _ -> dialog.dismiss() })
                .setNegativeButton(R.string.go_back, { _, _ ->
                    leaveConfirmed = true
                    activity?.onBackPressed()
                })
                .create()
                .show()
            return true
        }
        return false
    }

    /**
     * Besides real server messages, this is used to show the "wait" hint; it puts the text in the
     * error toast view and returns to idle.
     */
    override fun onAuthCodeReceived(message: String) {
        setLoadingState(0)
        (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.VISIBLE
        (findViewCached(R.id.error_toast) as DmtTextView?)?.text = message
    }

    /**
     * A countdown view stored in TimerHolder for this activity and number, if there is one, is put
     * back into the SMS view before the countdown starts with the given step. The lambda passed in
     * shows the voice-code view with a fade-in.
     */
    override fun onStepChanged(step: Int) {
        if (activity == null) {
            return
        }
        val stored = TimerHolder.getCountDownView(activity, phoneNumberModel?.mobileNumber?.value)
        if (stored != null) {
            (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).setCountdownView(stored)
        }
        val smsView = findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?
        if (smsView != null) {
            smsView.startCountDown(activity!!, this, step) {
                (findViewCached(R.id.view_voice_phone) as AccountVoiceCodeView?)?.visibility = View.VISIBLE
                (findViewCached(R.id.view_voice_phone) as AccountVoiceCodeView?)
                    ?.startAnimation(FadeAnimationFactory.createShowAnimation())
            }
        }
        // The current countdown view is saved again under the same activity and number, so the
        // next call finds it.
        TimerHolder.saveCountDownView(
            activity,
            phoneNumberModel?.mobileNumber?.value,
            (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).countDownView
        )
        // The tick callback is installed only when the experiment created countdownTask.
        val task = countdownTask
        if (task != null) {
            (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)?.countDownView?.setTickCallback { remaining: Int ->
                if (TimerHolder.getPhoneUnusable(activity, phoneNumberModel?.mobileNumber?.value) == null) {
                    // Worked example: with a countdown time of 60 and countdownDuration 5, the
                    // check runs at the first tick where remaining is 55 or less, provided no
                    // unusable result is stored and triggered is not set.
                    val countdownTime =
                        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)
                            ?.countDownView?.countdownTime ?: 0
                    // Check the phone state once the delay has passed since the countdown started
                    if (remaining <= countdownTime - countdownDuration && !task.triggered) {
                        task.execute {
                            checkPhoneState()
                        }
                    }
                }
                // At zero, the flag and the stored result are reset, so the next countdown can
                // check the phone state again.
                if (remaining == 0) {
                    task.triggered = false
                    TimerHolder.setPhoneUnusable(activity, phoneNumberModel?.mobileNumber?.value, null)
                }
            }
        }
    }

    override fun getPageName(): String {
        return LoginScene.PHONE_SMS_INPUT_SMS.value.toString()
    }

    /**
     * 1: request started, input blocked; 2: request running, input kept; otherwise idle.
     */
    fun setLoadingState(newState: Int) {
        when (newState) {
            1 -> {
                // Each call moves the timeout deadline 3000 ms forward; state 1 also blocks the
                // views in clickableViewIds.
                timeoutHandler.extend(3000L)
                loading = true
                LoadingStateHelper.setViewsEnabled(
                    false,
                    findViewCached(R.id.root_view) as ConstraintLayout?,
                    clickableViewIds
                )
            }
            // Used while a code is being resent: the timeout is armed but the views are not
            // disabled, and loading stays false, so isInputValid still shows the leave dialog.
            2 -> {
                timeoutHandler.extend(3000L)
                loading = false
            }
            else -> {
                // Idle stops the timeout, enables the clickable views again and lets the loading
                // dialog be cancelled.
                timeoutHandler.stop()
                loading = false
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog?.setCancelable(true)
                }
                LoadingStateHelper.setViewsEnabled(
                    true,
                    findViewCached(R.id.root_view) as ConstraintLayout?,
                    clickableViewIds
                )
            }
        }
    }

    /**
     * Called from onDestroyView so that views from a destroyed view tree are not returned later.
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onShow() {
        headerViews.onShow()
    }

    override fun onDismiss() {
        headerViews.onDismiss()
    }

    /**
     * Hides the keyboard and detaches the keyboard helper; onResume does the reverse.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(findViewCached(R.id.account_phone_sms_input_edittext) as DmtEditText?)
        keyBoardHelper?.listener = null
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are posted 500 ms later on the root view, and only when the
        // screen adaptation allows a keyboard.
        if (ScreenAdaptKt.shouldShowKeyboard(this)) {
            (findViewCached(R.id.root_view) as ConstraintLayout).postDelayed({
                val input = findViewCached(R.id.account_phone_sms_input_edittext) as DmtEditText?
                if (input != null) {
                    input.requestFocus()
                    KeyboardUtils.showKeyboard(input)
                }
            }, 500L)
        }
        keyBoardHelper?.listener = this
    }

    /**
     * The code watcher lives from onStart to onStop, so typing while the screen is stopped
     * triggers nothing.
     */
    override fun onStart() {
        super.onStart()
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).setOnSmsCodeWatcher(object : SmsCodeWatcher {

            // The login button is enabled only at exactly 4 characters, and typing the fourth one
            // also clicks it. For example, "123" leaves it disabled, while "1234" submits at once;
            // any change hides the error text.
            override fun onSmsCodeChanged(text: String) {
                (findViewCached(R.id.login) as AccountActionButton).isEnabled =
                    text.length == 4
                (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
                if (text.length == 4) {
                    (findViewCached(R.id.login) as AccountActionButton).performClick()
                }
            }
        })
    }

    /**
     * Removes the watcher set in onStart.
     */
    override fun onStop() {
        super.onStop()
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).setOnSmsCodeWatcher(
            null
        )
    }

    /**
     * Detaches the tick callback and removes the observers added in onCreate, then releases the
     * SMS view and the privacy view.
     */
    override fun onDestroy() {
        super.onDestroy()
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)?.countDownView?.setTickCallback(
            null
        )
        countdownTask?.let {
            lifecycle.removeObserver(it)
        }
        retryTask?.let {
            lifecycle.removeObserver(it)
        }
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)?.release()

        (findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView?)?.release()
    }

    /**
     * The countdown view is also held by TimerHolder, so its tick callback is cleared here before
     * the view cache is emptied.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)?.countDownView?.setTickCallback(
            null
        )
        (findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView?)?.release()
        clearViewCache()
    }

    /**
     * On a miss, the view is searched for under the fragment's root, and null is returned uncached
     * when there is no root. A null search result is stored, but it counts as a miss again on the
     * next call.
     */
    override fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById<View>(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tasks exist only under this experiment, and they are registered as lifecycle
        // observers until onDestroy removes them.
        if (SelfServiceSmsCodeExperiment.isDialogEnabled) {
            countdownTask = LifeCycleTask()
            retryTask = LifeCycleTask()
            lifecycle.addObserver(countdownTask!!)
            lifecycle.addObserver(retryTask!!)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_input_sms_code_since_uc,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is shared with the activity, so the number entered on the previous step shows
        // up in the intro as "+countryCode nationalNumber", for example "+1 5550100".
        activity?.let { fragmentActivity ->
            phoneNumberModel = ViewModelProviders.of(fragmentActivity).get(PhoneNumberModel::class.java)
            phoneNumberModel?.mobileNumber?.value?.let { phone ->
                (findViewCached(R.id.intro_info) as DmtTextView).text = getString(
                    R.string.phone_area_prefix_with_number,
                    "+${phone.countryCode} ${phone.nationalNumber}"
                )
            }
            (findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView)
                .setPrivacySpannable(PrivacyTextBuilder.buildPrivacySpannable(fragmentActivity))
            // This dialog stays non-cancelable until setLoadingState(0) runs while it is showing.
            val dialog = LoadingDialog(
                activity!!, activity!!.getString(R.string.loading)
            )
            dialog.setCancelable(false)
            loadingDialog = dialog

        }

        // Only the login button is disabled and enabled again by the loading states.
        clickableViewIds.add((findViewCached(R.id.login) as AccountActionButton).id)

        (findViewCached(R.id.phone_sms_back_btn) as BackButton)
            .setOnClickListener { activity?.onBackPressed() }

        (findViewCached(R.id.phone_sms_sms_feedback) as DmtTextView).setOnClickListener {
            this.openFeedbackPage()
        }
        // Only a stored false starts a check on entry: a stored true skips it, and so does null,
        // the state in which no result has been stored.
        if (TimerHolder.getPhoneUnusable(activity, phoneNumberModel?.mobileNumber?.value) == false) {
            checkPhoneState()
        }

        // Starts the countdown with step 15 as soon as the view is ready; it is started again
        // after each successful resend.
        onStepChanged(15)
        (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).setActionClickListener(View.OnClickListener {
            // A resend is refused with the "wait" hint while the countdown is still running, or
            // when the SMS view is missing.
            val countDownView =
                findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?
            if (countDownView == null || !countDownView.isCountDownFinished()) {
                onAuthCodeReceived(getString(R.string.voice_wait_later))
                return@OnClickListener
            }
            // send_method is "resend" when the action view already shows the resend text, and
            // "user_click" otherwise.
            val params = EventParamsBuilder()
                .appendParam(
                    "send_method",
                    when (TextUtils.equals(
                        getString(R.string.resend),
                        (findViewCached(R.id.action_view) as DmtTextView).text
                    )) {
                        true -> "resend"
                        false -> "user_click"
                    }
                )
                .appendParam("send_reason", AccountCodes.LOGIN_SEND_REASON.toString())
                .appendParam("enter_method", enterMethod)
                .appendParam("enter_from", enterFrom)
            EventLogger.log("send_sms", params.params)
            // The event is logged before this check, so a missing number still records a send_sms
            // event but sends nothing.
            val phoneNumber = phoneNumberModel?.mobileNumber?.value ?: return@OnClickListener

            // The dialog is shown and the number saved in the arguments before the request. On
            // success, the error is hidden, the countdown restarts and the screen goes idle.
            // doFinally dismisses the dialog either way, and on failure the timeout returns the
            // screen to idle after 3000 ms.
            DialogUtils.showIfNeed(loadingDialog)
            arguments?.putSerializable(
                "phone_number",
                phoneNumber
            )
            setLoadingState(2)
            AccountRequestHelper.sendSmsCode(
                this,
                PhoneNumberUtil.formatNumber(phoneNumber),
                AccountPageType.LOGIN,
                LoginScene.PHONE_SMS_LOGIN,
                isVoiceCode = ((findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)
                    ?.isVoiceCodeEnabled() == true)
            )
                .doOnSuccess {
                    (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.GONE
                    onStepChanged(15)
                    setLoadingState(0)
                }
                .doFinally { DialogUtils.dismissIfNeed(loadingDialog) }
                .subscribe()
        })
        // Takes two listeners: the first sends a voice code and the second opens the FAQ.
        val voiceCodeView =
            findViewCached(R.id.view_voice_phone) as AccountVoiceCodeView
        // Logs the feedback-entrance click with enter_from "login_pad", then opens the FAQ page
        // from settings.
        val openFaq: () -> Unit = {
            EventLogger.log(
                "click_feedback_entrance",
                EventParamsBuilder().appendParam("enter_from", "login_pad").appendParam("content", "常见问题").params
            )
            SmartRouter.buildRoute(context, SelfServiceSmsCodeSettings.faqUrl).open()
        }
        // A voice request is refused only when the countdown is running and a voice code has
        // already been used once, so the first voice request is allowed in the middle of a
        // countdown.
        voiceCodeView.setListeners(sendVoice@{
            val countdownView =
                findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView
            if (!countdownView.isCountDownFinished() && !voiceCodeAvailable) {
                onAuthCodeReceived(getString(R.string.voice_wait_later))
                return@sendVoice
            }

            EventLogger.log(
                "send_voice_verification_code",
                EventParamsBuilder()
                    .appendParam(
                        "send_reason",
                        AccountCodes.LOGIN_SEND_REASON.toString()
                    )
                    .appendParam(
                        "send_method",
                        ("user_click")
                    )
                    .params
            )
            // The flag is cleared before the number check, so even a request that stops on a
            // missing number uses it up.
            voiceCodeAvailable = false
            val phoneNumber = phoneNumberModel?.mobileNumber?.value ?: return@sendVoice

            arguments?.putSerializable(
                "phone_number",
                phoneNumber
            )

            // The voice-code request has no loading state or dialog; on success, it hides the
            // error and restarts the countdown only if the countdown had already finished.
            AccountRequestHelper.sendVoiceCode(
                this,
                PhoneNumberUtil.formatNumber(phoneNumber),
                AccountPageType.LOGIN,
                LoginScene.PHONE_SMS_LOGIN
            ).doOnSuccess {
                (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.GONE
                val smsView = findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?
                if (smsView != null && smsView.isCountDownFinished()) {
                    (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView?)
                        ?.restartCountDown(this)
                }
            }.subscribe()
        }, openFaq)
        (findViewCached(R.id.login) as AccountActionButton).setOnClickListener {
            (findViewCached(R.id.error_toast) as DmtTextView?)?.visibility = View.GONE
            // Checks run in order: privacy consent, then the network, then a valid number; each
            // failure returns before any login event is logged.
            val privacyView = findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView
            if (!privacyView.isAgreed()) {
                privacyView.showUncheckedHint()
                return@setOnClickListener
            }
            // With no network, the error is reported to the terminal log and the monitor, and a
            // toast is shown.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                TerminalLogger.reportError("NetworkUnavailable")
                AccountMonitor.reportFailure(
                    "-1",
                    "NetworkUnavailable",
                    AccountMonitor.LoginAction.PHONE_NUMBER_INVALID,
                    AccountMonitor.LoginMethod.PHONE_SMS,
                    null
                )
                DmtToast.makeErrorToast(context, R.string.network_unavailable).show()
                return@setOnClickListener
            }

            // A missing number is replaced by an empty PhoneNumber, so it goes through the same
            // validity check instead of failing on null.
            val phoneNumber = this@PhoneSmsLoginInputSmsFragment.phoneNumberModel?.mobileNumber?.value
                ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValidPhoneNumber(phoneNumber)) {
                TerminalLogger.reportError("PhoneNumberIsWrong")
                AccountMonitor.reportFailure(
                    "-1",
                    "phone number invalid",
                    AccountMonitor.LoginAction.PHONE_NUMBER_INVALID,
                    AccountMonitor.LoginMethod.PHONE_SMS,
                    null
                )
                return@setOnClickListener
            }

            EventLogger.log(
                "login_choose_platform",
                EventParamsBuilder.newBuilder().appendParam("enter_method", enterMethod)
                    .appendParam("enter_from", enterFrom).appendParam("platform", "phone").params
            )
            (findViewCached(R.id.login) as AccountActionButton).setState(ButtonState.LOADING)
            // Takes the number from the model again; the request below only runs when it is
            // present.
            phoneNumberModel?.mobileNumber?.value?.let { phoneNumber ->
                arguments?.putSerializable("phone_number", phoneNumber)
                val loginDuration = EventParamsBuilder().apply {
                    appendParam("enter_from", enterFrom)
                    appendParam("enter_method", enterMethod)
                    // The last-login platform fields are added only when a previous platform is
                    // recorded.
                    if (this@PhoneSmsLoginInputSmsFragment.lastLoginSuccessfullyPlatform.isNotEmpty()) {
                        appendParam("login_last_platform", this@PhoneSmsLoginInputSmsFragment.lastLoginSuccessfullyPlatform)
                        appendParam("login_last_time", 1)
                    }
                    appendParam("platform", "sms_verification")
                    appendParam("phone_country", phoneNumber.countryCode)
                    appendParam("login_last_platform_trust", lastLoginReliable)
                    appendParam("auth_app", authApp)
                    appendParam("trigger", trigger)
                    appendParam("mp_id", mpId)
                    appendParam("params_for_special", "uc_login")
                }
                EventLogger.log("login_submit", loginDuration.params)
                // State 1 blocks the login button until the timeout or a Callback2 method of this
                // class (handleExtraData, onAuthCodeReceived) returns to idle.
                setLoadingState(1)
                val smsCode = (findViewCached(R.id.phone_sms_account_phone_sms_view) as AccountPhoneSmsView).smsCode
                // The privacy box counts as checked only while it is shown and ticked
                val privacyCheck = (findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView)
                    .findViewCached(R.id.privacy_check) as CheckableImageView
                // hidePrivacyIfNeeded hides the box once consent is given, so in that case this
                // sends false even though consent exists.
                val privacyChecked = privacyCheck.visibility == View.VISIBLE && privacyCheck.isChecked
                // Only the button state is reset on completion; the loading state is left to the
                // timeout and the callbacks.
                AccountRequestHelper.loginWithSmsCode(
                    this@PhoneSmsLoginInputSmsFragment,
                    PhoneNumberUtil.formatNumber(phoneNumber),
                    smsCode,
                    privacyChecked
                ).doOnComplete {
                    val confirmButton =
                        this@PhoneSmsLoginInputSmsFragment.findViewCached(R.id.login) as AccountActionButton?
                    confirmButton?.setState(ButtonState.NORMAL)
                }.subscribe()
            }
        }
        // Rounds the corners of the privacy view with an 8 dp radius, converted to pixels.
        UIUtils.dip2Px(context, 8.0f).toInt().let { radius ->
            ViewRadiusHelper.adjust(
                findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView,
                radius,
                radius,
                radius.toFloat(),
                radius.toFloat()
            )
        }
        (findViewCached(R.id.root_view) as ConstraintLayout)
            .setOnClickListener { hideIME() }
        (findViewCached(R.id.login) as AccountActionButton).isEnabled = false

        // The keyboard helper is built only when the screen needs adjusting, so keyBoardHelper may
        // stay null.
        if (ScreenAdaptKt.shouldAdjustForKeyboard(this)) {
            keyBoardHelper =
                AccountKeyBoardHelper(
                    findViewCached(R.id.root_view) as ConstraintLayout,
                    this
                )
        }

        // Runs last, after the privacy view's click and radius setup, and hides the view when
        // consent is already given.
        hidePrivacyIfNeeded()

    }

    /**
     * Hides the privacy view when consent is already recorded, which also makes privacyChecked
     * false at login.
     */
    private fun hidePrivacyIfNeeded() {
        val privacyView = findViewCached(R.id.phone_sms_sms_view_privacy) as AccountPrivacyView?
        if (privacyView != null && privacyView.isAgreed()) {
            privacyView.visibility = View.GONE
        }
    }

    /**
     * Used by the root view's click listener to dismiss the keyboard when the user taps outside
     * the input.
     */
    private fun hideIME() {
        KeyboardUtils.hideKeyboard(findViewCached(R.id.account_phone_sms_input_edittext) as DmtEditText?)
    }

    companion object {
        /**
         * The debug message blocks in checkPhoneState run only when this is true.
         */
        @JvmField
        val debugLogging = false
    }
}
