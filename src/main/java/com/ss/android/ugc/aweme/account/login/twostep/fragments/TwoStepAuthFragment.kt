/*
 * Shows a two-step account verification screen before login continues. It reads its settings from
 * the fragment arguments, logs a click event and picks a verification step by the numeric auth
 * type; that step builds its UI inside the content stub. The auth data JSON is then parsed on a
 * background thread with a Bolts Task and handed to the chosen step. Back on the UI thread, a
 * successful result passes the source path to the step, builds its content view and logs a request
 * event. Both nested classes work through the fragment's authData, verifyStep and sourceUrlPath
 * fields.
 */
package com.ss.android.ugc.aweme.account.login.twostep.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.ViewStub
import androidx.appcompat.app.AppCompatActivity
import bolts.Continuation
import bolts.Task
import com.bytedance.ies.dmt.ui.titlebar.NormalTitleBar
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.text.SpannableTextHelper
import com.ss.android.ugc.aweme.account.login.twostep.CodeVerifyStep
import com.ss.android.ugc.aweme.account.login.twostep.SmsCodeVerifyFragment
import com.ss.android.ugc.aweme.account.login.twostep.SmsVerifyStep
import com.ss.android.ugc.aweme.account.login.twostep.ThirdPartyVerifyStep
import com.ss.android.ugc.aweme.account.login.twostep.VerifyWayController
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.TaskUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Callable

/** Use for pre-verify two-step ways.*/
class TwoStepAuthFragment : BaseAccountFlowFragment() {

    companion object {
        @JvmField
        val isDebug = false
    }

    /**
     * Chosen in onViewCreated from authType; stays null when the host is not an AppCompatActivity
     * or the type is not 1 to 5, and then every later use through a safe call does nothing.
     */
    var verifyStep: VerifyWayController? = null
    /**
     * Raw JSON text from the "auth_data" argument; if it is empty, the screen closes before any
     * step is built.
     */
    var authData: String = ""
    /**
     * -1 means the "auth_type" argument was missing, and onViewCreated then closes the screen.
     */
    private var authType = -1
    /**
     * Passed to every verification step, so it must be assigned before onViewCreated runs when the
     * auth type is 1 to 5.
     */
    var listener: VerifyWayController.VerifyCallback? = null
    /**
     * Logged with both events and given to the step as its pendingMessage once parsing succeeds.
     */
    var sourceUrlPath = ""
    private lateinit var titleBar: NormalTitleBar
    private lateinit var contentStub: ViewStub
    private lateinit var instructionText: TextView

    /**
     * Read once on first use; it is false when there are no arguments or the key is absent.
     */
    private val isOptionalVerify: Boolean by lazy {
        arguments?.getBoolean("is_optional_verify", false) ?: false
    }
    private val platform: String by lazy {
        arguments?.getString("platform", "") ?: ""
    }

    override fun getPageName(): String {
        return javaClass.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.two_step_auth_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Resets the current step on every pause, not only when the screen closes.
     */
    override fun onPause() {
        super.onPause()
        verifyStep?.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.two_step_auth_title_bar)
        contentStub = view.findViewById(R.id.two_step_auth_content_stub)
        instructionText = view.findViewById(R.id.two_step_auth_instruction_text)
        titleBar.startBtn?.setImageResource(R.drawable.close_login)
        titleBar.startBtn?.setOnClickListener { activity?.onBackPressed() }
        // Each argument overwrites its field's default only when its key is present.
        if (arguments?.containsKey("auth_data") == true) {
            authData = arguments?.getString("auth_data") ?: ""
        }
        if (arguments?.containsKey("auth_type") == true) {
            authType = arguments?.getInt("auth_type") ?: -1
        }
        if (arguments?.containsKey("source_url_path") == true) {
            sourceUrlPath = arguments?.getString("source_url_path") ?: ""
        }

        // Logged before authType and authData are checked, so the event is sent even when the
        // screen closes right away.
        EventLogger.onEvent("verify_account_click",
                EventParamsBuilder()
                        .appendParam("verify_method", arguments?.getString("auth_way") ?: "")
                        .appendParam("path", sourceUrlPath)
                        .appendParam("params_for_special", "uc_login")
                        .appendParam("platform", platform)
                        .appendParam("is_optional_verify", if (isOptionalVerify) "1" else "0")
                        .params)

        // Without an AppCompatActivity host it returns before any step is built or parsing starts.
        if (activity == null || activity !is AppCompatActivity) return
        val ownerActivity = activity as AppCompatActivity
        if (authType == -1) {
            activity?.onBackPressed()
            return
        }
        if (TextUtils.isEmpty(authData)) {
            activity?.onBackPressed()
            return
        }
        var verifyWay: String? = null
        // 1 and 5 both log "sms_verify" and use SmsVerifyStep, while 2, 3 and 4 use the code,
        // third-party and SMS code steps; any other value leaves verifyWay and verifyStep null,
        // but the background parse below still runs.
        when (authType) {
            1 -> {
                verifyWay = "sms_verify"
                // 手机短信验证
                instructionText.setText(R.string.account_mobile_message)
                verifyStep = SmsVerifyStep(ownerActivity, contentStub, listener!!)
            }

            2 -> {
                verifyWay = "code_verify"
                instructionText.setText(R.string.account_email)
                verifyStep = CodeVerifyStep(ownerActivity, contentStub, listener!!, context?.getString(R.string.confirm_fynamic).orEmpty())
            }

            3 -> {
                verifyWay = "third_party_verify"
                // 第三方验证
                instructionText.setText(R.string.account_verify_way)
                verifyStep = ThirdPartyVerifyStep(ownerActivity, contentStub, listener!!)
            }

            4 -> {
                verifyWay = "sms_code_verify"
                // 手机验证码验证
                titleBar.setTitle(R.string.confirm_dynamic_account)
                val mobile = arguments?.getString("mobile") ?: ""
                // The span begins where the number first appears in the tip and covers its length;
                // for example, a number of 11 characters found at index k colours characters k to
                // k+10.
                val tips = String.format("为保护帐号安全，请输入当前手机号 %s 收到的4位验证码", mobile)
                instructionText.setText(SpannableTextHelper.spanColor(tips, tips.indexOf(mobile), mobile.length, Color.parseColor("#BFFFFFFF")))
                verifyStep = SmsCodeVerifyFragment(ownerActivity, contentStub, listener!!, false)
            }

            5 -> {
                verifyWay = "sms_verify"
                val mobile = arguments?.getString("mobile") ?: ""
                val tips = context?.getString(R.string.sms_verify_tips, mobile).orEmpty()
                instructionText.setText(SpannableTextHelper.spanColor(tips, tips.indexOf(mobile), mobile.length, Color.parseColor("#BFFFFFFF")))
                val tipsMobile = ownerActivity.getString(R.string.sms_verify_mobile)
                // Unlike type 1, this step also gets the mobile hint text taken from the host's
                // resources.
                verifyStep = SmsVerifyStep(ownerActivity, contentStub, listener!!, tipsMobile)
            }
        }
        // The parse runs off the UI thread, and the continuation is queued on the UI thread
        // executor so it can touch views.
        Task.callInBackground(TokenParseTask(this))// 非UI线程解析
                .continueWith(VerifyResultContinuation(this, verifyWay), Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Always reports the input as invalid.
     */
    override fun isInputValid(): Boolean
        = false

    /**
     * Ignores incoming auth codes.
     */
    override fun onAuthCodeReceived(message: String) {}

    // 异步解析 authData 并交给验证步骤
    class TokenParseTask(private val fragment: TwoStepAuthFragment) : Callable<Boolean> {

        /**
         * Malformed JSON is caught, leaving fullJson null so the method returns false without
         * touching the step; valid JSON returns true even when verifyStep is null.
         */
        @Throws(Exception::class)
        private fun parseAuthData(): Boolean {
            var result = false
            val data = fragment.authData
            var fullJson: JSONObject? = null
            try {
                fullJson = JSONObject(data)
            } catch (e: JSONException) {
                // 解析失败时 fullJson 保持为 null
            }

            if (fullJson != null) {
                fragment.verifyStep?.setFullJson(fullJson)
                result = true
            }
            return result
        }

        @Throws(Exception::class)
        override fun call(): Boolean {
            // The Boolean result becomes the task's result, which the continuation receives.
            return parseAuthData()
        }
    }

    // UI线程处理解析结果，成功时继续验证流程并上报
    class VerifyResultContinuation(
        private val fragment: TwoStepAuthFragment,
        private val verifyWay: String?
    ) : Continuation<Boolean, Any> {

        @Throws(Exception::class)
        override fun then(task: Task<Boolean>) {
            // Nothing happens unless TaskUtils reports the task as succeeded.
            if (TaskUtils.isSucceeded(task)) {
                // The source path is assigned before getContentView is called on the same step.
                fragment.verifyStep?.pendingMessage = fragment.sourceUrlPath
                fragment.verifyStep?.getContentView()
                // verify_way is the value chosen in onViewCreated and is null for an auth type
                // outside 1 to 5.
                EventLogger.onEvent("double_verify_request",
                        EventParamsBuilder().appendParam("enter_url", fragment.sourceUrlPath)
                                .appendParam("verify_way", verifyWay).params)
            }
        }
    }

}
