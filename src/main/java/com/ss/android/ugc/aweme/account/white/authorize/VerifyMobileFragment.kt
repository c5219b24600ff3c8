/*
 * Runs an SMS-code check for a given phone number and reports the outcome to the host activity and
 * to SafeVerityCallbackManager. newInstance packs uid, type, mobile and ticket into arguments, and
 * onViewCreated reads them into fields. The nested listeners hold the fragment and read its fields
 * when they fire: CodeInputWatcher gates the submit button, ResendClickListener asks for a new
 * code, and LoginClickListener sends the code through mAccountApi.a with either LoginCallback or
 * the shared loginCallback. Every exit path (success, terminal error, back, isInputValid) hides
 * the keyboard, sets an activity result and finishes the activity.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.call.f
import com.bytedance.sdk.account.api.e
import com.bytedance.sdk.account.impl.d
import com.bytedance.sdk.account.f.b.a.o
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.util.AccountUtils
import com.ss.android.ugc.aweme.account.util.DialogHelper
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.services.interceptor.SafeVerityCallbackManager
import com.ss.android.ugc.aweme.services.interceptor.SafeVerityResponse
import io.reactivex.functions.Consumer

/**
 * 手机号短信验证界面
 */
class VerifyMobileFragment : BaseAccountFlowFragment() {
    private lateinit var mIvBack: ImageView
    private lateinit var mTvDsp: DmtTextView
    private lateinit var mAabLogin: AccountActionButton
    private lateinit var mErrorToast: DmtTextView
    /**
     * Read from the "type" argument in initData; LoginClickListener acts only on 6 or 7, and any
     * other value makes the submit button do nothing.
     */
    var verifyType: Int = 0
    private lateinit var mApsvCode: AccountPhoneSmsView
    private lateinit var mPhone: String
    /**
     * Sent as the ticket on resend and on type 7 submissions; type 6 submissions pass an empty
     * string instead.
     */
    private lateinit var mShareTicket: String
    /**
     * Passed with every SafeVerityResponse so that receivers can match the result to the account.
     */
    var uid: String? = null
    private lateinit var mAccountApi: e

    companion object {
        /**
         * Keys written here must match those read in initData; a null mobile or ticket is stored
         * as-is and is only read when the view is created.
         */
        @JvmStatic
        fun newInstance(uid: String?, type: Int, mobile: String?, ticket: String?): VerifyMobileFragment {
            val bundle = Bundle()
            bundle.putString("uid", uid)
            bundle.putInt("type", type)
            bundle.putString("mobile", mobile)
            bundle.putString("ticket", ticket)
            val fragment = VerifyMobileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_verify_mobile, container, false)
    }

    /**
     * The order matters: initView must assign the lateinit views before initData writes to mTvDsp,
     * or an UninitializedPropertyAccessException is thrown. The listeners from initEvent only read
     * fields when clicked, so they can be attached before initData runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initEvent()
        initData()
    }

    private fun initData() {
        verifyType = arguments!!.getInt("type")
        mPhone = arguments!!.getString("mobile")
        mShareTicket = arguments!!.getString("ticket")
        uid = arguments!!.getString("uid")
        val display = mTvDsp.text.toString()
        // The layout text acts as a format template, so a text such as "Code sent to %s" becomes
        // "Code sent to " followed by the number. A template without a placeholder is left
        // unchanged.
        mTvDsp.text = String.format(display, mPhone)

        mAccountApi = d.b(context)
    }

    private fun initEvent() {
        mApsvCode.setOnSmsCodeWatcher(CodeInputWatcher(this))

        mApsvCode.setActionClickListener(ResendClickListener(this))
        mIvBack.setOnClickListener(BackClickListener(this))
        mAabLogin.setOnClickListener(LoginClickListener(this))
    }

    private fun initView(view: View) {
        mTvDsp = view.findViewById(R.id.tv_dsp)
        mApsvCode = view.findViewById(R.id.apsv_verify_code)
        mAabLogin = view.findViewById(R.id.btn_login)
        mIvBack = view.findViewById(R.id.iv_back)
        mErrorToast = view.findViewById(R.id.error_toast)
    }

    override fun getPageName(): String {
        return LoginScene.VERIFY_MOBILE.value.toString()
    }

    /**
     * Errors are shown inline in the toast view rather than as a system toast; hideErrorToast
     * undoes this.
     */
    override fun onAuthCodeReceived(message: String) {
        mErrorToast.visibility = View.VISIBLE
        mErrorToast.text = message
    }

    fun hideErrorToast() {
        mErrorToast.visibility = View.GONE
        mErrorToast.text = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Always returns true after cancelling and finishing the host, so a caller that checks this
     * value will see success even though nothing was validated.
     */
    override fun isInputValid(): Boolean {
        val wdt = mApsvCode.windowToken
        hideKeyboard(wdt)
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
        return true
    }

    class ResendClickListener(private val fragment: VerifyMobileFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            // mShareTicket is passed in both ticket positions. The countdown starts only when the
            // request succeeds, while the events below are logged right after subscribing,
            // whatever the outcome.
            AccountRequestHelper.sendSmsCode(fragment, fragment.mPhone, AccountPageType.LOGIN, LoginScene.IDENTITY_VERIFICATION, fragment.mShareTicket, fragment.mShareTicket, 1, fragment.mApsvCode.smsCodeType())
                    .doOnSuccess(ResendSuccessConsumer(this))
                    .subscribe()
            EventLogger.logEvent("send_sms", EventParamsBuilder().appendParam("send_method", "user_click").appendIntParam("send_reason", 22).appendParam("enter_method", EnterParams.enterMethod).appendParam("enter_from", EnterParams.enterFrom).params)
            EventLogger.logMobEvent(fragment.activity, "resend_click", "verification_code", ModuleStore.getEventValue(), 0L)
        }

        class ResendSuccessConsumer(private val listener: ResendClickListener) : Consumer<com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.o>> {
            override fun accept(t: com.bytedance.sdk.account.api.call.d<com.bytedance.sdk.account.f.a.o>?) {
                // Restarts the resend countdown with 60 and an empty completion block.
                listener.fragment.mApsvCode.startCountDown(listener.fragment, 60) {}
            }
        }
    }

    fun showVerifyError(code: Int, msg: String?) {
        // Special codes get a dialog, and the countdown is reset so that resend is available
        // again. All other codes show inline, and a null message becomes an empty string.
        if (DialogHelper.isSpecialErrorCode(code)) {
            DialogHelper.showDialog(context, msg)
            mApsvCode.countDownView.reset()
        } else {
            onAuthCodeReceived(msg ?: "")
        }
    }

    /**
     * Used only for type 6 submissions. It re-enables the back button that the type 6 path
     * disabled.
     */
    class LoginCallback(private val listener: LoginClickListener) : o() {
        override fun onError(response: f, error: Int) {
            listener.fragment.mAabLogin.setState(ButtonState.NORMAL)
            listener.fragment.mIvBack.isEnabled = true
            // Errors that arrive after the fragment is detached, or that have an empty message,
            // restore the UI but show nothing.
            if (listener.fragment.context != null && !TextUtils.isEmpty(response.errorMsg)) {
                listener.fragment.showVerifyError(response.error, response.errorMsg)
            }
        }

        /**
         * If the activity is gone when the response arrives, nothing is reported and no result is
         * set.
         */
        override fun onSuccess(response: f) {
            if (listener.fragment.activity != null) {

                val windowToken = listener.fragment.mApsvCode.windowToken
                listener.fragment.hideKeyboard(windowToken)
                val intent = Intent()
                // The response's a value is returned to the caller as "ticket" and is also sent in
                // the SafeVerityResponse below.
                intent.putExtra("ticket", response.a)

                // setResult must come before finish, or the caller will not receive the ticket.
                listener.fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                SafeVerityCallbackManager.getInstance().notifyResult(SafeVerityResponse(response.a, Activity.RESULT_OK, listener.fragment.getHostVerifyType(), listener.fragment.uid))

                listener.fragment.activity!!.finish()
            }
        }

    }

    class LoginClickListener(val fragment: VerifyMobileFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)

            // Type 6 passes an empty ticket and locks the back button while loading. Type 7 passes
            // mShareTicket with the shared VerifyCallback, and the back button stays enabled.
            if (fragment.verifyType == 6) {
                fragment.mAabLogin.setState(ButtonState.LOADING)
                fragment.mIvBack.isEnabled = false
                fragment.mAccountApi.a(fragment.mApsvCode.smsCode, 22, true, 0, "", LoginCallback(this))
            } else if (fragment.verifyType == 7) {
                fragment.mAabLogin.setState(ButtonState.LOADING)
                fragment.mAccountApi.a(fragment.mApsvCode.smsCode, 22, true, 0, fragment.mShareTicket, fragment.loginCallback)
            }
        }
    }

    class BackClickListener(private val fragment: VerifyMobileFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickAgent.onClick(v)
            val windowToken = fragment.mApsvCode.windowToken
            fragment.hideKeyboard(windowToken)
            fragment.activity?.setResult(Activity.RESULT_CANCELED)
            fragment.activity?.finish()
        }
    }

    /**
     * Each edit clears any shown error. Submit is enabled only when the code is exactly 4
     * characters long, so both 3 and 5 characters leave it disabled.
     */
    class CodeInputWatcher(private val fragment: VerifyMobileFragment) : SmsCodeWatcher {
        override fun onSmsCodeChanged(smsCode: String) {
            fragment.hideErrorToast()
            if (smsCode.length == 4) {
                fragment.mAabLogin.isEnabled = true
            } else {
                if (fragment.mAabLogin.isEnabled) {
                    fragment.mAabLogin.isEnabled = false
                }
            }
        }
    }

    class VerifyCallback(private val fragment: VerifyMobileFragment) : o() {
        override fun onError(response: f, error: Int) {
            fragment.mAabLogin.setState(ButtonState.NORMAL)
            fragment.mIvBack.isEnabled = true

            // Error codes listed in AccountUtils.terminalErrorCodes end the flow: listeners get
            // RESULT_CANCELED with the response's a value, and the activity gets the code under
            // "error_code". Other codes stay on screen so the user can retry.
            if (AccountUtils.terminalErrorCodes.contains(response.error)) {
                val intent = Intent()
                intent.putExtra("error_code", response.error)
                // When the fragment is detached, a terminal error restores the button but sends no
                // notification and sets no result.
                if (fragment.activity != null) {
                    SafeVerityCallbackManager.getInstance().notifyResult(SafeVerityResponse(response.a, Activity.RESULT_CANCELED, fragment.getHostVerifyType(), fragment.uid))
                    val windowToken = fragment.mApsvCode.windowToken
                    fragment.hideKeyboard(windowToken)
                    fragment.activity!!.setResult(Activity.RESULT_CANCELED, intent)
                    fragment.activity!!.finish()
                }
            } else if (fragment.context != null && !TextUtils.isEmpty(response.errorMsg)) {
                fragment.showVerifyError(response.error, response.errorMsg)
            }
        }

        /**
         * Same outcome as LoginCallback.onSuccess: the ticket goes out both through the activity
         * result and through SafeVerityCallbackManager.
         */
        override fun onSuccess(response: f) {
            if (fragment.activity != null) {
                val windowToken = fragment.mApsvCode.windowToken
                fragment.hideKeyboard(windowToken)
                val intent = Intent()
                intent.putExtra("ticket", response.a)

                fragment.activity!!.setResult(Activity.RESULT_OK, intent)
                SafeVerityCallbackManager.getInstance().notifyResult(SafeVerityResponse(response.a, Activity.RESULT_OK, fragment.getHostVerifyType(), fragment.uid))

                fragment.activity!!.finish()
            }
        }

        override fun onNeedCaptcha(response: BaseApiResponse?, captcha: String?) {
        }
    }

    /**
     * Returns -1 whenever the host is not a VerifyActivity, including when the fragment is not
     * attached and activity is null.
     */
    fun getHostVerifyType(): Int {
        val value = when (activity) {
            is VerifyActivity -> {
                (activity as VerifyActivity).getVerifyType()
            }
            else -> {
                -1
            }
        }
        return value
    }

    /**
     * One instance is created with the fragment and reused for every type 7 submission, so it
     * keeps a reference to this fragment for the fragment's whole lifetime.
     */
    val loginCallback = VerifyCallback(this)
}
