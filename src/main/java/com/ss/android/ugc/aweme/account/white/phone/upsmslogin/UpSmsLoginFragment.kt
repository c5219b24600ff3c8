/*
 * Runs the SMS-upload login screen. It shows the text and the target number the user must send by
 * SMS, and lets them open their SMS app or copy the number. When they tap the confirm button, it
 * waits five seconds and then calls the verify endpoint with the ticket from the arguments. A
 * successful verify response goes to LoginResultConsumer, which either logs in or binds the phone
 * depending on whether a profile key was passed, and VerifyErrorConsumer handles failures that
 * survive the retries. verifyDisposable holds whichever request chain is current, and
 * countdownDisposable holds the button countdown started in onResume; both are disposed as the
 * view and the fragment are torn down.
 */
package com.ss.android.ugc.aweme.account.white.phone.upsmslogin

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.android.ClipboardCompat
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.utils.DmtTextViewHelper
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.google.common.util.concurrent.FutureCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.login.bean.LoginResponse
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.util.AccountUtils2
import com.ss.android.ugc.aweme.account.view.AccountLoadingTextView
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowException
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.retry.RetryWithDelay
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.IAccountModuleService
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

import org.json.JSONObject

import java.util.concurrent.TimeUnit

/**
 * Most methods here first ask PatchProxy whether a patch redirect takes the call; if it does, the
 * redirect runs instead and the method's own body is skipped.
 */
class UpSmsLoginFragment : BaseAccountFlowFragment() {
    companion object {

        /**
         * Starts null and is read by every PatchProxy check in this class's methods to decide
         * whether a patch handles the call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created in onViewCreated only when an activity is attached, so it can stay null. The confirm
     * click shows it, and the verify, upload and bind outcomes and onDestroy dismiss it.
     */
    var loadingDialog: StatusDialog? = null

    /**
     * Each of these lazy reads takes its argument once on first access and falls back to an empty
     * string, so a missing argument never yields null.
     */
    val channelMobile by lazy { arguments?.getString("channel_mobile", "") ?: "" }
    val smsContent by lazy { arguments?.getString("sms_content", "") ?: "" }
    val urlPath by lazy { arguments?.getString("url_path", "") ?: "" }
    /**
     * When empty, a successful verify logs the user in and the login_submit and login_notify
     * events are sent. When non-empty, the verify ticket is used to bind the phone to this key
     * instead, and those events are skipped.
     */
    val profileKey by lazy { arguments?.getString("profile_key").orEmpty() }

    /**
     * Receives the verify response from SmsVerifyEmitter through doOnNext and starts the next
     * step, or reports the failure.
     */
    class LoginResultConsumer(private val fragment: UpSmsLoginFragment) : Consumer<LoginResponse> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(oResp: LoginResponse) {
            if (PatchProxy.isSupport(arrayOf(oResp), this, changeQuickRedirect, false, 51317)) {
                PatchProxy.accessDispatchVoid(arrayOf(oResp), this, changeQuickRedirect, false, 51317)
                return
            }
            val isSuccess = oResp.isSuccess
            if (isSuccess) {
                // Verified: log in, or bind the phone when a profile key was passed
                fragment.verifyDisposable = if (fragment.profileKey.isEmpty()) {
                    // Replaces verifyDisposable with the upload chain, so onDestroy disposes this
                    // follow-up request rather than the verify chain that produced the ticket.
                    AccountRequestHelper.instance.uploadAccountInfo(
                        fragment, oResp.info.verifyTicket,
                        AccountPageType.LOGIN, LoginScene.UPSMS_LOGIN
                    ).doOnComplete(LoginResultAction(fragment)).subscribe()
                } else {
                    // Bind path, tagged with the forced-bind scene. LoginResultAction2 dismisses
                    // the dialog when it completes.
                    AccountRequestHelper.instance.bindPhone(
                        fragment, fragment.profileKey,
                        oResp.info.verifyTicket,
                        AccountPageType.LOGIN,
                        LoginScene.PHONE_FORCE_BIND
                    ).doOnComplete(LoginResultAction2(fragment))
                        .subscribe()
                }
            } else {
                // Show the server's message if there is one, else a generic failure
                val errorMessage = oResp.info.errorMessage
                if (errorMessage.isNotEmpty()) {
                    // The toast and the dialog dismissal are posted through the confirm button so
                    // they run on its UI thread, whichever thread delivered the response.
                    // requireView throws if the view has already been destroyed.
                    val loginButton = fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                    loginButton.post {
                        DialogUtils.dismissDialog(fragment.loadingDialog)
                        DmtToast.makeErrorToast(fragment.getContext(), oResp.info.errorMessage)
                            .show()
                    }
                } else {
                    val loginButton = fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                    loginButton.post {
                        DialogUtils.dismissDialog(fragment.loadingDialog)
                        DmtToast.makeErrorToast(fragment.getContext(), R.string.upsms_verify_failed)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Runs when the login upload completes and dismisses the loading dialog on the UI thread.
     */
    class LoginResultAction(private val fragment: UpSmsLoginFragment) : Action {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            // The outer run and the inner Runnable each have their own patch check, so either one
            // can be redirected separately.
            if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51312)) {
                PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51312)
                return
            }
            val disMissDialogAction = Runnable {
                if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51311)) {
                    PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51311)
                    return@Runnable
                }
                DialogUtils.dismissDialog(fragment.loadingDialog)
            }
            fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                .post(disMissDialogAction)
        }
    }

    /**
     * Does the same job as LoginResultAction, but for the bind-phone path started with a profile
     * key.
     */
    class LoginResultAction2(private val fragment: UpSmsLoginFragment) :
        Action {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51314)) {
                PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51314)
                return
            }
            val disMissDialogAction = Runnable {
                if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51313)) {
                    PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51313)
                    return@Runnable
                }
                DialogUtils.dismissDialog(fragment.loadingDialog)
            }
            fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                .post(disMissDialogAction)
        }

    }

    /**
     * Attached with doOnComplete to the verify chain. SmsVerifyEmitter completes right after
     * emitting a response, so this runs once LoginResultConsumer has handled that response.
     */
    class DismissDialogAction(private val fragment: UpSmsLoginFragment) : Action {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51319)) {
                PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51319)
                return
            }
            val dismissDlgAction = Runnable {
                if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51318)) {
                    PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51318)
                    return@Runnable
                }
                DialogUtils.dismissDialog(fragment.loadingDialog)
            }
            fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                .post(dismissDlgAction)
        }
    }

    /**
     * Holds the current request chain: first the delayed ticket, then the verify chain, then the
     * upload or bind chain. Each stage overwrites it, and onDestroy disposes whatever it holds
     * last.
     */
    var verifyDisposable: Disposable? = null

    /**
     * firstClick, clickCount and lastClickTime feed the click_msg_done event and persist across
     * confirm taps for the life of the fragment.
     */
    var firstClick = true
    var clickCount = 1
    var lastClickTime = 0L

    /**
     * Countdown chain started in onResume. It is disposed before each restart and in
     * onDestroyView, because its callbacks touch views.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Adapts the callback-based upSmsVerify call into a Flowable. Each subscription issues a fresh
     * request, which is what lets retryWhen repeat the verification.
     */
    class SmsVerifyEmitter(
        private val fragment: UpSmsLoginFragment,
        private val ticket: String
    ) : FlowableOnSubscribe<LoginResponse> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The emitter gets one of three outcomes: the response followed by completion, an
         * AccountFlowException when the response info is flagged as an error, or a plain Throwable
         * when the response is null.
         */
        override fun subscribe(emitter: FlowableEmitter<LoginResponse>) {
            if (PatchProxy.isSupport(arrayOf(emitter), this, changeQuickRedirect, false, 51310)) {
                PatchProxy.accessDispatchVoid(
                    arrayOf(emitter), this,
                    changeQuickRedirect, false, 51310
                )
                return
            }
            val handler: FutureCallback<LoginResponse> = object : FutureCallback<LoginResponse> {
                override fun onFailure(t: Throwable) {
                    if (PatchProxy.isSupport(arrayOf(t), this, changeQuickRedirect, false, 51309)) {
                        PatchProxy.accessDispatchVoid(
                            arrayOf(t), this, changeQuickRedirect, false, 51309
                        )
                        return
                    }
                    // Network or call failures become stream errors, which retryWhen sees and may
                    // turn into a resubscription.
                    emitter.onError(t)
                    emitter.onComplete()
                }

                override fun onSuccess(response: LoginResponse?) {
                    if (PatchProxy.isSupport(
                            arrayOf(response),
                            this,
                            changeQuickRedirect,
                            false,
                            51308
                        )
                    ) {
                        PatchProxy.accessDispatchVoid(
                            arrayOf(response), this,
                            changeQuickRedirect, false, 51308
                        )
                        return
                    }
                    // 校验失败
                    val info = response?.info
                    // An error-flagged response is turned into an AccountFlowException that
                    // carries the server's code and message, so VerifyErrorConsumer can log the
                    // code.
                    if (info != null && info.isError) {
                        emitter.onError(
                            AccountFlowException(
                                info.errorCode,
                                info.errorMessage, AccountPageType.LOGIN,
                                LoginScene.UPSMS_LOGIN, null
                            )
                        )
                        return
                    }
                    // 校验成功
                    if (response != null) {
                        // Completion right after the single item is what triggers
                        // DismissDialogAction.
                        emitter.onNext(response)
                        emitter.onComplete()
                    } else {
                        emitter.onError(Throwable())
                    }
                }
            }
            // The verify call made with the ticket passed into this emitter.
            AccountApiInModule.upSmsVerify(ticket, 1, handler)
        }
    }

    /**
     * Final error handler of the verify chain. It runs only when the error gets past
     * RetryWithDelay.
     */
    class VerifyErrorConsumer(private val fragment: UpSmsLoginFragment) : Consumer<Throwable> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(e: Throwable) {
            if (PatchProxy.isSupport(arrayOf(e), this, changeQuickRedirect, false, 51321)) {
                PatchProxy.accessDispatchVoid(arrayOf(e), this, changeQuickRedirect, false, 51321)
                return
            }
            // The user always sees the generic verify-failed text here, even when the exception
            // carries a server message.
            fragment.requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                .post(Runnable {
                    if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51320)) {
                        PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51320)
                        return@Runnable
                    }
                    DmtToast.makeErrorToast(fragment.context, R.string.upsms_verify_failed).show()
                    DialogUtils.dismissDialog(fragment.loadingDialog)
                })
            // 报错埋点
            if (e is AccountFlowException) {
                // Only AccountFlowException carries an error code, so other failures show the
                // toast but send no msg_verify_submit event.
                val verifyEvent = EventParamsBuilder()
                verifyEvent.put("status", "fail")
                verifyEvent.put("error_code", e.errorCode)
                verifyEvent.put("fail_info", fragment.context?.getString(R.string.upsms_verify_failed))
                verifyEvent.put("params_for_special", "uc_login")
                EventLogger.log("msg_verify_submit", verifyEvent.params)
            }
        }
    }

    /**
     * Set when the user taps the edit-SMS button and cleared in onResume. onStop checks it to tell
     * leaving for the SMS app apart from other exits.
     */
    var isEditingSms = false

    /**
     * Lazy because getString needs an attached context, which exists by the time onResume first
     * reads it.
     */
    private val defaultTitle by lazy { getString(R.string.upsms_sent_title) }

    /**
     * The page name is the numeric value of the SMS-upload scene, turned into a string.
     */
    override fun getPageName() = LoginScene.UPSMS_LOGIN.value.toString()

    /**
     * Wires every view on the screen and sends the page-show events. It needs a context and a
     * phone_number argument to be present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 51328)) {
            PatchProxy.accessDispatchVoid(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 51328)
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // The privacy check must be enabled so the confirm click can refuse to proceed until the
        // agreement is ticked.
        requireView().findViewById<AccountPrivacyView>(R.id.privacy_info_view).setTextGravity(Gravity.START)
        requireView().findViewById<AccountPrivacyView>(R.id.privacy_info_view)
            .setPrivacySpannable(PrivacyTextBuilder.builder.build(context!!))
        requireView().findViewById<AccountPrivacyView>(R.id.privacy_info_view).privacyCheckEnabled = true
        // The format argument is a single space, so the title is shown with that slot left blank.
        requireView().findViewById<DmtTextView>(R.id.login_auth_sms_target_title).text = activity?.getString(R.string.upsms_target_title, " ")
        requireView().findViewById<DmtTextView>(R.id.tv_privacy_auth_title).setOnClickListener {
            ClickAgent.onClick(it)
            onPrivacyAuthTitleClick()
        }
        activity?.let {
            loadingDialog = StatusDialog(it, AccountLoadingTextView(it, it.getString(R.string.douyin_Systemverification)))
        }

        // The non-null cast throws if phone_number is missing or not a PhoneNumber, so callers
        // must always supply it.
        val phoneNumber = arguments?.getSerializable("phone_number") as PhoneNumberUtil.PhoneNumber

        requireView().findViewById<DmtTextView>(R.id.login_auth_title_info).text =
            PrivacyTextBuilder.builder.getNumberTextSpannable(phoneNumber, Color.parseColor("#BD161823"))
        requireView().findViewById<DmtTextView>(R.id.login_auth_sms_content_text).text =
            smsContent
        requireView().findViewById<DmtTextView>(R.id.login_auth_sms_target_text).text =
            channelMobile
        requireView().findViewById<BackButton>(R.id.back_btn)
            .setOnClickListener {
                ClickAgent.onClick(it)
                activity?.onBackPressed()
            }

        val editSmsBtn = requireView().findViewById<DmtTextView>(R.id.login_auth_open_sms_btn)
        // Maps whether an SMS app is installed to a visibility and a 1 or 0 flag. For example,
        // with no SMS app the button is GONE and both events report the quick-edit option as not
        // shown.
        val (isEditShow, isQuickEditShow) = AccountUtils2.helper.isSmsAppInstalled(activity)
            .let { if (it) View.VISIBLE to 1 else View.GONE to 0 }
        editSmsBtn.visibility = isEditShow

        val isEditShowEvent = JSONObject()
        isEditShowEvent.put("params_for_special", "uc_login")
        isEditShowEvent.put("is_quick_edit_show", isQuickEditShow == 1)
        EventLogger.log("show_send_sms_page", isEditShowEvent)

        EventLogger.log(
            "show_edit_sms",
            mapOf("enter_url" to urlPath,
                "is_edit_show" to "$isQuickEditShow")
        )
        DmtTextViewHelper.applyStyle(requireView().findViewById<DmtTextView>(R.id.login_auth_open_sms_btn))
        // Marks that the user is leaving for the SMS app before opening it with the target number
        // and the prefilled text, so the onStop that follows skips exit_send_sms_app.
        requireView().findViewById<DmtTextView>(R.id.login_auth_open_sms_btn).setOnClickListener {
            ClickAgent.onClick(it)
            isEditingSms = true
            EventLogger.log("click_edit_msg", mapOf("params_for_special" to "uc_login"))
            AccountUtils2.helper.openSmsApp(activity, channelMobile, smsContent)
        }

        // Tapping the target number copies it to the clipboard, with an empty label, and confirms
        // the copy with a toast.
        requireView().findViewById<DmtTextView>(R.id.login_auth_sms_target_text).setOnClickListener {
            ClickAgent.onClick(it)
            ClipboardCompat.setText(activity, "", channelMobile)
            val toastHint = DmtToast.makeInfoToast(activity, R.string.copy_success)
            toastHint.show()
        }

        // The confirm tap checks privacy, shows the loading dialog, logs events, then schedules
        // verification five seconds later.
        requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate).setOnClickListener {
            ClickAgent.onClick(it)
            // Without the agreement ticked, only the alert is shown: no dialog, no events and no
            // request.
            if (!requireView().findViewById<AccountPrivacyView>(R.id.privacy_info_view).isPrivacySelected) {
                requireView().findViewById<AccountPrivacyView>(R.id.privacy_info_view).showPrivacyAlert()
                return@setOnClickListener
            }
            DialogUtils.showDialog(loadingDialog)

            // 埋点
            val currentTime = System.currentTimeMillis()
            // The first tap sends n_times_click 1 with no interval. A second tap 3000 ms later
            // sends n_times_click 2 and n_click_interval 3000. clickCount is bumped after the map
            // is built, so it always equals the number of taps so far.
            val clickCountEvent = if (firstClick) {
                firstClick = false
                mapOf(
                    "enter_url" to urlPath,
                    "n_times_click" to "$clickCount"
                )
            } else {
                mapOf(
                    "enter_url" to urlPath,
                    "n_times_click" to "$clickCount",
                    "n_click_interval" to "${currentTime - lastClickTime}"
                )
            }
            clickCount++
            lastClickTime = currentTime
            EventLogger.log("click_msg_done", clickCountEvent)

            // The login event is only sent on the login path; the bind path skips it.
            if (profileKey.isEmpty()) {
                val submitEvent = EventParamsBuilder()
                submitEvent.put("enter_from", enterFrom)
                submitEvent.put("enter_method", enterMethod)
                submitEvent.put("platform", "sms_verification")
                submitEvent.put("login_last_platform_trust", lastLoginReliable)
                submitEvent.put("auth_app", authApp)
                submitEvent.put("trigger", 1)
                submitEvent.put("mp_id", mpId)
                submitEvent.put("params_for_special", "uc_login")
                EventLogger.log("login_submit", submitEvent.params)
            }

            // Cancels any pending or running verification from an earlier tap, so repeated taps do
            // not stack requests.
            verifyDisposable?.dispose()
            // A missing verify_ticket becomes an empty string rather than null. The five-second
            // delay runs on RxJava's default computation scheduler, so everything after it runs
            // off the main thread.
            verifyDisposable = Flowable.just(arguments?.getString("verify_ticket").orEmpty())
                .delay(5, TimeUnit.SECONDS)
                .doOnNext {
                    if (PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 51303)) {
                        PatchProxy.accessDispatchVoid(arrayOf(it), this, changeQuickRedirect, false, 51303)
                        return@doOnNext
                    }

                    // Builds the real verify chain once the delay fires and stores it over the
                    // delayed one. BackpressureStrategy.ERROR is enough because at most one item
                    // is emitted per subscription.
                    verifyDisposable =
                            Flowable.create(SmsVerifyEmitter(this, it), BackpressureStrategy.ERROR)
                                .retryWhen(RetryWithDelay(3, 1, TimeUnit.SECONDS))
                                .doOnNext(LoginResultConsumer(this))
                                .doOnComplete(DismissDialogAction(this))
                                .subscribe(Functions.emptyConsumer(), VerifyErrorConsumer(this))
                }
                .subscribe()
        }

        // Sent once per view creation on the login path only, recording that the SMS page was
        // shown.
        if (profileKey.isEmpty()) {
            val notifyEvent = EventParamsBuilder()
            notifyEvent.put("enter_from", enterFrom)
            notifyEvent.put("enter_method", enterMethod)
            notifyEvent.put("login_last_platform_trust", lastLoginReliable)
            notifyEvent.put("phone_sms_show", 1)
            notifyEvent.put("auth_app", authApp)
            notifyEvent.put("trigger", 1)
            notifyEvent.put("mp_id", mpId)
            notifyEvent.put("params_for_special", "uc_login")
            EventLogger.log("login_notify", notifyEvent.params)
        }
    }

    /**
     * Inflates the SMS-upload layout without attaching it; onViewCreated does all of the wiring.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (PatchProxy.isSupport(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 51330)) {
            return PatchProxy.accessDispatchObject(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 51330) as View
        }
        return inflater.inflate(R.layout.fragment_upsms, container, false)
    }

    // Logs the return click
    override fun isInputValid(): Boolean {
        // The body sends click_return and returns false.
        if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51331)) {
            return PatchProxy.accessDispatchBoolean(null, this, changeQuickRedirect, false, 51331)
        }
        // 埋点
        val clickNone = mapOf("enter_url" to urlPath)
        EventLogger.log("click_return", clickNone)
        return false
    }

    /** The agreement line's title toggles its check box. */
    private fun onPrivacyAuthTitleClick() {
        // Does nothing when the view is gone; otherwise it flips the agreement check state.
        val privacyView = view?.findViewById<AccountPrivacyView>(R.id.privacy_info_view) ?: return
        privacyView.setPrivacyChecked(!privacyView.isPrivacySelected)
    }

    /**
     * Any message passed here is shown as an error toast on this screen.
     */
    override fun onAuthCodeReceived(message: String) {
        if (PatchProxy.isSupport(arrayOf(message), this, changeQuickRedirect, false, 51336)) {
            PatchProxy.accessDispatchVoid(arrayOf(message), this, changeQuickRedirect, false, 51336)
            return
        }
        DmtToast.makeErrorToast(context, message, 1).show()
    }

    /**
     * Each resume clears isEditingSms and restarts the confirm button countdown from five.
     */
    override fun onResume() {
        if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51332)) {
            PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51332)
            return
        }
        super.onResume()
        isEditingSms = false

        countdownDisposable?.dispose()
        // intervalRange emits 0 through 5 one second apart, starting at once. Mapped as 5 minus
        // the tick, the label reads 5s, 4s and so on down to 0s over five seconds; completion then
        // enables the button, and any error becomes a final 0 instead of reaching the subscriber.
        countdownDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
            // Remaining seconds
            .map { 5 - it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (PatchProxy.isSupport(arrayOf(it), this, changeQuickRedirect, false, 51297)) {
                    PatchProxy.accessDispatchVoid(arrayOf(it), this, changeQuickRedirect, false, 51297)
                    return@doOnNext
                }
                val actionButton = requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                // Only the text shown while the button is disabled is updated here; enabling it is
                // left to completion.
                actionButton.setDisableText("$defaultTitle（${it}s）")
            }
            .doOnComplete {
                if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51298)) {
                    PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51298)
                    return@doOnComplete
                }
                val actionButton = requireView().findViewById<AccountActionButton>(R.id.has_sent_to_authenticate)
                // Completion runs right after the 0s tick, so the button becomes usable about five
                // seconds after resume.
                actionButton.isEnabled = true
            }
            .onErrorReturnItem(0L)
            .subscribe()
    }

    /**
     * Logs an exit only when the user did not leave through the edit-SMS button and the account
     * module reports the network as available.
     */
    override fun onStop() {
        if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51322)) {
            PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51322)
            return
        }
        super.onStop()
        if (!isEditingSms && ModuleStore.getService(IAccountModuleService::class.java).isNetworkAvailable()) {
            EventLogger.log("exit_send_sms_app", mapOf("params_for_special" to "uc_login"))
        }
    }

    /**
     * The countdown is disposed here because its callbacks call requireView, which would throw
     * once the view is destroyed.
     */
    override fun onDestroyView() {
        if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51339)) {
            PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51339)
            return
        }
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroyView()
    }

    /**
     * Disposes whichever request chain verifyDisposable holds last and dismisses the loading
     * dialog if one was created.
     */
    override fun onDestroy() {
        if (PatchProxy.isSupport(null, this, changeQuickRedirect, false, 51337)) {
            PatchProxy.accessDispatchVoid(null, this, changeQuickRedirect, false, 51337)
            return
        }
        super.onDestroy()
        verifyDisposable?.dispose()
        loadingDialog?.dismiss()
    }
}
