/*
 * Drives the phone-number entry screen of the change-mobile flow, setting up one layout for either
 * the current-number step or the new-number step, as chosen by currentStep from the base class.
 * onViewCreated wires the back and skip controls and then builds the step's UI. onStart restores
 * any number held in phoneNumberLiveData, keeps the next button enabled only while the typed
 * number is valid, and writes each edit back to that live data. On the current-number step, next
 * runs an environment check: a passing check forwards a ticket, and any other outcome sends an SMS
 * code instead. On the new-number step, next sends the code directly, and each success path passes
 * the fragment's arguments bundle to sendResult.
 */
package com.ss.android.ugc.aweme.account.white.phone.modifyphone

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.dmt.ui.dialog.DmtDialog
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.util.AccountRouter
import com.ss.android.ugc.aweme.account.view.AccountLoadingTextView
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.modifymobile.ModifyMobileStep
import com.ss.android.ugc.aweme.account.white.modifymobile.ModifyPhoneNumberModel
import com.ss.android.ugc.aweme.account.white.network.NetworkHelper
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.PhoneNumberWatcher
import com.ss.android.ugc.aweme.common.EventLogger
import kotlinx.android.synthetic.main.acc_white_change_phone_input_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 换绑手机号流程中输入原手机号或新手机号的页面
 */
class ModifyMobileInputPhoneFragment : BaseModifyMobileFragment() {

    /**
     * The page name is the numeric value of MODIFY_MOBILE_INPUT_NUMBER, turned into a string.
     */
    override fun getPageName(): String {
        return LoginScene.MODIFY_MOBILE_INPUT_NUMBER.value.toString()
    }

    /**
     * Shows the message in the inline error label; the phone watcher hides the label again on the
     * next edit.
     */
    override fun onAuthCodeReceived(message: String) {
        error_toast.visibility = View.VISIBLE
        error_toast.text = message
    }

    override fun isInputValid(): Boolean {
        // On the new-number step, the second-state live data is cleared every time validation
        // runs, whatever the result turns out to be.
        if (currentStep == ModifyMobileStep.INPUT_NEW_NUMBER) {
            activity?.let {
                ModifyPhoneNumberModel.getSecondStateLiveData(it).value = null
            }
        }

        // When the old-number check is skipped, the current-number step passes without base
        // validation, because NextStepClickListener moves on without reading the typed number.
        if (skipOldNumberCheck && currentStep == ModifyMobileStep.INPUT_ORIGINAL_NUMBER) {
            return true
        }

        return super.isInputValid()
    }

    /**
     * Built on the first call to showLoadingDialog and reused on later clicks; it is null until
     * the first environment check.
     */
    private var loadingDialog: StatusDialog? = null

    /**
     * Holds the dispose call for the pending environment check so onDestroyView can cancel it;
     * each appeal click replaces it.
     */
    private var cancelEnvCheck: (() -> Unit)? = null

    override fun onDestroyView() {
        // Cancelling here stops the check's doOnSuccess and doFinally callbacks, which reach into
        // this page's views and arguments, from running after the view is destroyed.
        cancelEnvCheck?.invoke()
        cancelEnvCheck = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.acc_white_change_phone_input_page, container, false)
    }

    override fun onStart() {
        super.onStart()
        // If the live data already holds a number, it is put back into the field and the button
        // state is recomputed from it; with no stored number, the button keeps its layout default.
        phoneNumberLiveData?.value?.let {
            phone_number_view.updatePhoneNumber(it)

            next_step.isEnabled = PhoneNumberUtil.isValid(it)
        }

        // 监听输入文字变化
        phone_number_view.setPhoneNumberWatcher(object : PhoneNumberWatcher {
            override fun onPhoneNumberChanged(phoneNumber: PhoneNumberUtil.PhoneNumber) {
                // Every edit re-validates the number, hides any earlier error, and stores the
                // value so the click handlers and the next onStart read the same number.
                next_step.isEnabled = PhoneNumberUtil.isValid(phoneNumber)

                error_toast.visibility = View.GONE
                phoneNumberLiveData?.value = phoneNumber
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSkipOldNumberButton()
        initBackButton()

        // 流程有 `INPUT_ORIGINAL_NUMBER` 和 `INPUT_NEW_NUMBER` 两个环节，需要使用不同的界面
        when (currentStep) {
            ModifyMobileStep.INPUT_ORIGINAL_NUMBER -> {
                initEnterOldMobileStepUI()
            }
            ModifyMobileStep.INPUT_NEW_NUMBER -> {
                initInputNewPhoneStepUI()
            }
            else -> {
                // Any other step is not handled by this page, so showErrorAndExit is called and no
                // step UI is built.
                showErrorAndExit()
                return
            }
        }
    }

    override fun getRootContainer(): View? = container

    override fun getInputEditText(): DmtEditText = phone_number_edt

    /**
     * 跳过原手机号验证的入口
     */
    private fun initSkipOldNumberButton() {
        // skipOldNumberCheck decides whether the skip entry is shown; when it is shown, tapping it
        // opens a confirmation dialog.
        if (skipOldNumberCheck) {
            jump_over.visibility = View.VISIBLE
            jump_over.setOnClickListener(JumpOverClickListener(this))
        } else {
            jump_over.visibility = View.GONE
        }
    }

    private inner class JumpOverClickListener(private val fragment: ModifyMobileInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = fragment.activity ?: return
            // The positive button opens the certification web page; the negative button's listener
            // is empty, so it only closes the dialog.
            DmtDialog.Builder(activity)
                .setMessage(R.string.account_cancel_unavaiable)
                .setPositiveButton(R.string.account_go_certification, OpenCertificationListener(activity))
                .setNegativeButton(R.string.account_cancel_secret, DialogInterface.OnClickListener { _, _ -> })
                .create()
                .show()
        }

        private inner class OpenCertificationListener(private val activity: FragmentActivity) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                AccountRouter.openWebPage(activity, "https://account.example/certification/?type=rebindPhone", true)
            }
        }
    }

    private fun initBackButton() {
        // Logs the skip event with the enter_from value, then hands off to the activity's back
        // handling.
        back.setOnClickListener {
            EventLogger.onEvent(
                "phone_bundling_skip",
                EventParamsBuilder().appendParam("enter_from", getEnterFrom()).builder
            )
            activity?.onBackPressed()
        }
    }

    private fun initEnterOldMobileStepUI() {
        title.text = getString(R.string.account_change_phone_page_title_current)
        hint_below_title.text = getString(R.string.account_change_phone_page_subtitle_current)
        val forgetText = hint_below_next.text
        val verifyText = getString(R.string.commit_verify_infomation)
        // Finds the verify-information string inside the hint so that only that substring becomes
        // clickable. For example, if it starts at index 10 and is 6 characters long, the span
        // covers 10 to 16.
        val start = forgetText.indexOf(verifyText)
        val spannable = Spannable.Factory.getInstance().newSpannable(forgetText)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                activity?.let {
                    AccountRouter.openWebPage(it, "https://account.example/certification/?type=rebindPhone", true)
                }
            }
        }, start, verifyText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        hint_below_next.text = spannable
        // A ClickableSpan only receives taps when LinkMovementMethod is set; the transparent
        // highlight means no colour shows on press.
        hint_below_next.movementMethod = LinkMovementMethod.getInstance()
        hint_below_next.highlightColor = Color.TRANSPARENT

        next_step.setText(getString(R.string.account_cancel_next), "")
        // Next normally starts the environment check through AppealClickListener. initHotsoonBlock
        // runs afterwards and may replace this listener, so the order of these calls matters.
        next_step.setOnClickListener(AppealClickListener(this))

        // Hotsoon 用户和跳过原手机号验证时需要单独处理
        initHotsoonBlock()
    }

    private fun initHotsoonBlock() {
        // When the user service reports this flag, only the hint is hidden and the skip branch
        // below is never reached, even if skipOldNumberCheck is set.
        if (ModuleStore.getUserService().isHotsoonUser) {
            hint_below_next.visibility = View.GONE

            return
        }
        // Skip mode turns this page into an identity verification screen: the hint and back button
        // are hidden, and next goes straight on through NextStepClickListener.
        if (skipOldNumberCheck) {
            hint_below_next.visibility = View.GONE
            back.visibility = View.GONE
            title.setText(R.string.account_identity_key_verify_title)
            hint_below_title.setText(R.string.account_identity_key_verify_content)
            next_step.setText(getString(R.string.account_cancel_next), "")
            next_step.setOnClickListener(NextStepClickListener(this))
        }
    }

    /**
     * 跳过原手机号验证，直接进入验证码页面（不自动发送验证码）
     */
    private inner class NextStepClickListener(private val fragment: ModifyMobileInputPhoneFragment) : View.OnClickListener {
        override fun onClick(p0: View?) {
            EventLogger.onEvent(
                "phone_bundling_submit",
                EventParamsBuilder.newBuilder().appendParam("enter_from", fragment.getEnterFrom()).builder
            )
            // 设置按钮状态为loading
            next_step.setState(ButtonState.LOADING)

            // Writing false into the fragment's own arguments (or a new bundle if there are none)
            // tells the code page that no code has been sent yet.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putBoolean("has_send_code_already", false)

            // No network call happens in this listener, so the loading state set above is reset as
            // soon as sendResult returns.
            fragment.sendResult(bundle)

            // 重置按钮状态
            next_step?.setState(ButtonState.NORMAL)
        }
    }

    private inner class AppealClickListener(private val fragment: ModifyMobileInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val builder = EventParamsBuilder.newBuilder().appendParam("enter_from", getEnterFrom())
            val content: String = hint_below_next?.text?.toString() ?: ""
            EventLogger.onEvent("submit_appeal", builder.appendParam("content", content).builder)

            // A missing number only shows a toast; the block below is then skipped because the
            // value is null.
            if (phoneNumberLiveData?.value == null) {
                DmtToast.showErrorToast(
                    activity,
                    "手机号获取有误，请尝试重新输入手机号"
                )
            }
            // envCheckPending stays true when the check passes or errors, so doFinally resets the
            // dialog and button in those cases. It becomes false only when the SMS path takes
            // over, because that path resets them in its own doFinally.
            phoneNumberLiveData?.value?.let { phone ->
                var envCheckPending = true

                // 设置按钮状态为loading
                next_step.setState(ButtonState.LOADING)

                showLoadingDialog()

                // The check is made for the change_mobile scene with the formatted current number.
                val disposable = NetworkHelper.checkEnvSafe(
                    fragment,
                    "change_mobile",
                    "",
                    "change_mobile",
                    formatPhoneNumber(phone)
                )
                    .doOnSuccess { response ->
                        if (response != null && response.success && !response.ticket.isNullOrEmpty()) {
                            // 环境可信，把 `ticket` 传到下一步
                            val bundle = arguments ?: Bundle()
                            // A successful response with a non-empty ticket stores the ticket in
                            // the arguments and calls sendResult with 2, skipping the SMS code for
                            // the old number.
                            bundle.putString("ticket", response.ticket)
                            sendResult(bundle, 2)
                            return@doOnSuccess
                        }
                        envCheckPending = false
                        // A null response, a failed check or an empty ticket all fall back to
                        // verifying the old number by SMS.
                        sendOriginalMobileVerifyCode()
                    }
                    .doFinally {
                        if (envCheckPending) {
                            dismissLoadingDialog()
                            next_step?.setState(ButtonState.NORMAL)
                        }
                    }
                    .subscribe({}, {}, {})
                // Saved so onDestroyView can dispose the check; errors are swallowed by the empty
                // subscribe handlers, which leaves UI recovery to doFinally.
                cancelEnvCheck = { disposable.dispose() }
                // The coroutine runs on the main dispatcher and disposes the check at once if the
                // fragment is not added when it runs.
                GlobalScope.launch(Dispatchers.Main) {
                    // 页面已离开时不再等待环境检测结果
                    if (!isAdded) {
                        disposable.dispose()
                    }
                }
            }
        }
    }

    private fun sendOriginalMobileVerifyCode() {
        // Sends the code to the stored current number under CHANGE_MOBILE_VERIFY; doFinally then
        // closes the dialog and resets the button that AppealClickListener set to loading.
        phoneNumberLiveData?.value?.let {
            NetworkHelper.sendSmsCode(
                this,
                formatPhoneNumber(it),
                getCurrentScene(),
                LoginScene.CHANGE_MOBILE_VERIFY,
                "",
                ""
            )
                .doOnSuccess {
                    error_toast.visibility = View.GONE

                    // 存一个值，控制进入到验证码页面时是否需要立刻发送验证码
                    val bundle = arguments ?: Bundle()
                    // True tells the next page the code was already sent, so it should not send
                    // one right away.
                    bundle.putBoolean("has_send_code_already", true)
                    sendResult(bundle)
                }
                .doFinally {
                    dismissLoadingDialog()
                    next_step?.setState(ButtonState.NORMAL)
                }
                .subscribe({}, {}, {})
        }
    }

    private fun initInputNewPhoneStepUI() {
        title.text = getString(R.string.account_change_phone_page_title_new)
        hint_below_title.text = getString(R.string.account_change_phone_page_subtitle_new)
        hint_below_next.visibility = View.GONE

        // On this step, next sends the code to the new number through SubmitClickListener.
        next_step.setOnClickListener(SubmitClickListener(this))

        initSkipOldNumberNewPhoneUI()
    }

    private inner class SubmitClickListener(private val fragment: ModifyMobileInputPhoneFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventLogger.onEvent(
                "phone_bundling_submit",
                EventParamsBuilder.newBuilder().appendParam("enter_from", getEnterFrom()).builder
            )
            // 设置按钮状态为loading
            next_step.setState(ButtonState.LOADING)

            // The old number is read from ModifyPhoneNumberModel's activity-scoped state live data
            // and formatted; an empty string is sent when the activity or the value is missing.
            val oldMobile = fragment.activity?.let {
                ModifyPhoneNumberModel.getStateLiveData(it).value?.let { old -> fragment.formatPhoneNumber(old) }
            } ?: ""
            val mobile = fragment.phoneNumberLiveData?.value?.let { phoneNumber -> fragment.formatPhoneNumber(phoneNumber) } ?: ""

            // The request uses LoginScene.CHANGE_MOBILE and passes the base fragment's ticket and
            // unusableMobileTicket together with the old number; the button is reset in doFinally
            // on success or error.
            NetworkHelper.sendSmsCode(
                fragment,
                mobile,
                fragment.getCurrentScene(),
                LoginScene.CHANGE_MOBILE,
                fragment.ticket,
                "",
                1,
                unusableMobileTicket = fragment.unusableMobileTicket,
                oldMobile = oldMobile
            )
                .doOnSuccess {
                    // 存一个值，控制进入到验证码页面时是否需要立刻发送验证码
                    val bundle = fragment.arguments ?: Bundle()
                    bundle.putBoolean("has_send_code_already", true)
                    fragment.sendResult(bundle)
                }
                .doFinally {
                    // 重置按钮状态
                    next_step?.setState(ButtonState.NORMAL)
                }
                .subscribe({}, {}, {})
        }
    }

    private fun initSkipOldNumberNewPhoneUI() {
        // In skip mode, the new-number step becomes a phone verification screen with a fixed
        // country code, and the country picker no longer responds to taps.
        if (skipOldNumberCheck) {
            title.setText(R.string.account_identity_phone_verify_title)
            hint_below_title.setText(R.string.account_identity_phone_verify_content)
            next_step.setText(getString(R.string.send_code), "")
            country_code_view.text = "+86"
            phone_input_view_country_code_choose_icon.visibility = View.GONE
            country_code_view.isClickable = false
            phone_input_view_country_code_choose_icon.isClickable = false
        }
    }

    private fun showLoadingDialog() {
        val activity = activity ?: return
        // At most one dialog is built per fragment, showing the reliable-environment text, and
        // later calls show the same one again.
        if (loadingDialog == null) {
            loadingDialog = StatusDialog(
                activity,
                AccountLoadingTextView(
                    activity,
                    activity.getString(R.string.check_reliable_env)
                )
            )
        }
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        // Does nothing if the dialog was never created.
        loadingDialog?.dismiss()
    }

    fun getCurrentScene(): AccountPageType {
        // Reads current_scene from the arguments. A missing key falls back to UNKNOWN's value, and
        // a number not found in VALUES_MAP, or missing arguments (a null key), also gives UNKNOWN.
        return AccountPageType.VALUES_MAP[this.arguments?.getInt("current_scene", AccountPageType.UNKNOWN.value)] ?: AccountPageType.UNKNOWN
    }
}
