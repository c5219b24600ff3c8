/*
 * Shows a nickname, avatar and id from its arguments and lets the user either confirm the account
 * as theirs or choose to register, then sends one of two login requests. onViewCreated loads
 * fields from the arguments and the activity-scoped PhoneNumberModel, logs the notify event, and
 * binds the buttons to onClick. Confirming ownership sends the origin-mobile request directly.
 * Choosing to register opens a confirmation whose ReusedAccountClickListener calls back into
 * logStepEvent, step and buildParams to send the reused-mobile request. Both the events and the
 * requests depend on step, which must be read from the arguments before platform is first used.
 */
package com.ss.android.ugc.aweme.account.white.unusablecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.dmt.ui.b.a_2.a_3
import com.bytedance.ies.dmt.ui.e.c_2
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sdk.account.impl.d
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.MnoTypeHelper
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.StringCheckUtils
import kotlin.jvm.internal.Ref

class UnusableCheckFragment : BaseAccountFlowFragment(), View.OnClickListener {

    /**
     * Holds a LoginScene value read from the STEP argument, not one of the STEP_* event constants,
     * and stays -1 if the argument is absent; it is public so ReusedAccountClickListener can
     * choose its path from it.
     */
    @JvmField
    var step: Int = -1
    /**
     * Display form of the number, taken from the mobile argument or else derived from mobile in
     * initViewData.
     */
    private var maskedMobile: String = ""
    /**
     * Number from PhoneNumberModel; it is sent in buildParams, not the masked form.
     */
    private var mobile: String = ""
    private var avatarUrl: String = ""
    private var nickname: String = ""
    private var smsCodeKey: String = ""
    private var verifyTicket: String = ""
    private var douyinId: String = ""

    /**
     * Sent with every step event; it stays empty unless an mno_type argument is supplied.
     */
    private var carrier: String = ""

    /**
     * Lazy, so its value is fixed at the first event; initViewData must set step before
     * logStepEvent first runs, or platform stays empty for the fragment's life.
     */
    private val platform by lazy {
        when (step) {
            LoginScene.ONE_KEY_LOGIN.value -> "carrier_one_click"
            LoginScene.PHONE_SMS_LOGIN.value -> "sms_verification"
            else -> ""
        }
    }

    override fun getPageName(): String {
        return LoginScene.UNUSABLE_CHECK.toString()
    }

    override fun isInputValid(): Boolean {
        return false
    }

    override fun onAuthCodeReceived(message: String) {
        c_2.b(context, message).a()
    }

    /**
     * The step parameter shadows the field and takes the STEP_* constants; each maps to one event
     * carrying platform and carrier, and any other value logs nothing.
     */
    fun logStepEvent(step: Int) {
        when (step) {
            STEP_NOTIFY -> EventLogger.onEvent("ercihao_notify",
                    EventParamsBuilder.newBuilder()
                            .appendParam("platform", platform)
                            .appendParam("carrier", carrier)
                            .params
            )
            STEP_CONFIRM_MINE -> EventLogger.onEvent("ercihao_confirm_mine",
                    EventParamsBuilder.newBuilder()
                            .appendParam("platform", platform)
                            .appendParam("carrier", carrier)
                            .params
            )
            STEP_CONFIRM_REGISTER -> EventLogger.onEvent("ercihao_confirm_register",
                    EventParamsBuilder.newBuilder()
                            .appendParam("platform", platform)
                            .appendParam("carrier", carrier)
                            .params
            )
            STEP_CONFIRM_DOUBLE_CHECK -> EventLogger.onEvent("ercihao_confirm_register_double_check",
                    EventParamsBuilder.newBuilder()
                            .appendParam("platform", platform)
                            .appendParam("carrier", carrier)
                            .params
            )
        }
    }

    /**
     * Request body shared by the origin and reused requests; absent arguments leave empty strings,
     * which still pass through StringUtils.encryptWithXor.
     */
    fun buildParams(): Map<String, String> {
        return mapOf(
                "mix_mode" to "1",
                "sms_code_key" to StringUtils.encryptWithXor(smsCodeKey),
                "verify_ticket" to StringUtils.encryptWithXor(verifyTicket),
                "mobile" to StringUtils.encryptWithXor(mobile)
        )
    }

    /**
     * A null view or an unbound id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_remote_feedback -> {
                openFeedbackPage()
            }
            // Ownership is confirmed here, so the origin-mobile request goes out with no further
            // prompt; the path choice mirrors ReusedAccountClickListener but with different
            // endpoints.
            R.id.btn_mine_confirm -> {
                logStepEvent(STEP_CONFIRM_MINE)
                val params = buildParams()
                val scene = LoginScene.UNUSABLE_CHECK
                // the request path depends on the login scene the check came from
                val path = Ref.ObjectRef<String>()
                // Any other step leaves the path empty.
                path.element = when (step) {
                    LoginScene.ONE_KEY_LOGIN.value -> "/passport/auth/origin_mobile_one_login/"
                    LoginScene.PHONE_SMS_LOGIN.value -> "/passport/mobile/origin_mobile_login/"
                    else -> ""
                }
                d.a().a(path.element, params, AccountRequestHelper.OriginMobileLoginCallback(path, params, this, scene))
            }

            // Registering needs a second confirmation: the cancel choice only dismisses, while the
            // account_reused choice runs ReusedAccountClickListener, which logs the double-check
            // step and sends the reused-mobile request.
            R.id.btn_register_confirm -> {
                logStepEvent(STEP_CONFIRM_REGISTER)
                a_3(context)
                        .a(R.string.need_manually_confirm)
                        .b(R.string.not_your_account_hint)
                        .b(R.string.cancel, DismissClickListener)
                        .a(R.string.account_reused, ReusedAccountClickListener(this))
                        .a()
                        .c()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unusable_check, container, false)
    }

    /**
     * initViewData sets step and carrier before the notify event reads platform and carrier, and
     * the views are bound last so they show the loaded values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewData()
        logStepEvent(STEP_NOTIFY)
        initViewEvent(view)
    }

    /**
     * Each argument is read only if its key exists, and a null string becomes empty, so fields
     * otherwise keep their defaults.
     */
    private fun initViewData() {
        val bundle = arguments
        if (bundle != null && bundle.containsKey("sms_code_key")) {
            smsCodeKey = bundle.getString("sms_code_key") ?: ""
        }
        if (bundle != null && bundle.containsKey("name")) {
            nickname = bundle.getString("name") ?: ""
        }
        if (bundle != null && bundle.containsKey("avatar_url")) {
            avatarUrl = bundle.getString("avatar_url") ?: ""
        }
        if (bundle != null && bundle.containsKey(STEP_ARG)) {
            step = bundle.getInt(STEP_ARG)
        }
        if (bundle != null && bundle.containsKey("verify_ticket")) {
            verifyTicket = bundle.getString("verify_ticket") ?: ""
        }
        // The number comes from the activity-scoped model rather than the arguments; with no
        // activity, formatNumber receives null.
        val phoneNumberModel = activity?.let { ViewModelProviders.of(it).get(PhoneNumberModel::class.java) }
        mobile = PhoneNumberUtil.formatNumber(phoneNumberModel?.liveData?.value)
        if (bundle != null && bundle.containsKey("mobile")) {
            maskedMobile = bundle.getString("mobile") ?: ""
        }
        // Derived only when no masked number was passed. A 15-character +86 number loses its first
        // four characters, then indices 3 to 6 are hidden: '+86 13800001111' becomes
        // '138****1111'. An 11-character number is masked the same way, and any other length is
        // shown as is.
        if (maskedMobile.isEmpty() && StringCheckUtils.isNotEmpty(mobile)) {
            maskedMobile = if (mobile.length == 15 && mobile.startsWith("+86")) {
                StringBuilder(mobile.substring(4)).replace(3, 7, "****").toString()
            } else if (mobile.length == 11) {
                StringBuilder(mobile).replace(3, 7, "****").toString()
            } else {
                mobile
            }
        }
        if (bundle != null && bundle.containsKey("app_user_id")) {
            douyinId = bundle.getString("app_user_id") ?: ""
        }
        // If getCarrierName returns null for the given mno_type, a NullPointerException propagates
        // out of onViewCreated.
        if (bundle != null && bundle.containsKey("mno_type")) {
            val mno = MnoTypeHelper.getCarrierName(bundle.getInt("mno_type"))
            carrier = mno ?: throw NullPointerException()
        }
    }

    /**
     * Fills the views from the loaded fields and routes all three buttons to this fragment's
     * onClick.
     */
    private fun initViewEvent(view: View) {
        val tvNickName = view.findViewById<DmtTextView>(R.id.nick_namt_tv)
        tvNickName.text = nickname
        view.findViewById<AvatarImageView>(R.id.iv_avatar).setImageURI(avatarUrl)
        // An empty id leaves the text blank rather than showing the label alone.
        view.findViewById<TextView>(R.id.douyin_num_tv).text =
                if (StringCheckUtils.isNotEmpty(douyinId)) {
                    "抖音号：$douyinId"
                } else
                    ""
        view.findViewById<DmtTextView>(R.id.btn_remote_feedback).setOnClickListener(this)
        view.findViewById<Button>(R.id.btn_mine_confirm).setOnClickListener(this)
        view.findViewById<Button>(R.id.btn_register_confirm).setOnClickListener(this)
    }

    /**
     * STEP_ARG is the argument key for the scene value, while the numbered constants are event
     * steps used only by logStepEvent.
     */
    companion object {
        const val STEP_ARG = "STEP"
        const val STEP_NOTIFY = 1
        const val STEP_CONFIRM_MINE = 2
        const val STEP_CONFIRM_REGISTER = 3
        const val STEP_CONFIRM_DOUBLE_CHECK = 4
    }
}
