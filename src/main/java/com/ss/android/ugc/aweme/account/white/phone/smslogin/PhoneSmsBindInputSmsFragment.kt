/*
 * Drives the SMS-code step of changing a bound phone number. It reuses the base bind layout, hides
 * the phone entry field and shows the number from phoneNumberModel in the subtitle. Views are
 * looked up through a per-fragment cache that is emptied when the view is destroyed. Entering a
 * four-character code enables the action button and clicks it automatically; the click checks the
 * network, shows loading and sends the number and code to AccountRequestHelper.bindPhone. The
 * resend action on the SMS view requests a new code for this page's target and scene.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger

/**
 * 用于修改手机号
 */
class PhoneSmsBindInputSmsFragment : BasePhoneSmsBindFragment() {
    /**
     * Maps view ids to looked-up views; created lazily by findViewCached and cleared by
     * clearViewCache, so entries do not outlive the view hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * 绑定手机接口的参数
     */
    override fun getBindParams() = LoginScene.PHONE_BIND

    /**
     * 当前的状态
     */
    override fun getBindTarget() = AccountPageType.BIND_PHONE

    override val shouldSkipBinding get() = true

    /**
     * Returns the cached view for an id, or searches the fragment's root view and stores the
     * result. With no root view it returns null and caches nothing. A lookup that finds nothing
     * stores null, and because a null entry reads as missing, the next call searches again.
     */
    override fun findViewCached(findViewById: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var v = this.viewCache!![findViewById]
        if (v == null) {
            val view = getView() ?: return null
            v = view.findViewById(findViewById)
            this.viewCache!![findViewById] = v
        }
        return v
    }

    /**
     * The page name is the scene's value turned into a string.
     */
    override fun getPageName() = LoginScene.PHONE_SMS_BIND_SMS.value.toString()

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops references to the destroyed views, so a recreated view is
        // looked up fresh.
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are given to the code field 500 ms after resume, posted through
        // the root layout so it runs on the UI thread; if the root is not found, nothing is
        // scheduled.
        if (needAutoShowKeyboardBy1080And1920()) {
            (findViewCached(R.id.root) as ConstraintLayout?)?.run {
                postDelayed({
                    (findViewCached(R.id.et_sms_code_input) as DmtEditText?)?.let {
                        it.requestFocus()
                        KeyboardUtils.showKeyboard(it)
                    }
                }, 500)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (findViewCached(R.id.account_sms_input_view) as AccountPhoneSmsView).setOnSmsCodeWatcher(object : SmsCodeWatcher {
            // Each change hides the error text. The button is enabled only for exactly 4
            // characters: "123" disables it, while "1234" enables it and calls performClick, which
            // runs the bind listener set in onViewCreated.
            override fun onSmsCodeChanged(smsCode: String) {
                (findViewCached(R.id.phone_bind) as AccountActionButton).isEnabled = smsCode.length == 4

                (findViewCached(R.id.phone_bind_error_toast) as DmtTextView).visibility = View.GONE

                // 验证码输满后自动提交
                if ((findViewCached(R.id.phone_bind) as AccountActionButton).isEnabled) {
                    (findViewCached(R.id.phone_bind) as AccountActionButton).performClick()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent(
                "enter_modify_phone",
                EventParamsBuilder()
                        .appendParam("enter_from", enterFrom)
                        .appendParam("action_type", "phone_bundling").params)

        bind()
        (findViewCached(R.id.phone_bind) as AccountActionButton).setOnClickListener {
            (findViewCached(R.id.phone_bind_error_toast) as DmtTextView).visibility = View.GONE

            // Without a network, the message goes through onAuthCodeReceived and no request is
            // made, so the button never enters LOADING.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                val errorText = getString(R.string.network_unavailable)
                onAuthCodeReceived(errorText)
                return@setOnClickListener
            }
            (findViewCached(R.id.phone_bind) as AccountActionButton).state = ButtonState.LOADING
            // The number is stored in the arguments under "phone_number", then sent formatted by
            // PhoneNumberUtil with the code read from the SMS view. Success shows a toast, and
            // completion resets the button to NORMAL.
            phoneNumberModel?.phoneNumber?.value?.let {
                arguments?.putSerializable("phone_number", it)
                AccountRequestHelper.bindPhone(this, PhoneNumberUtil.formatNumber(it),
                        (findViewCached(R.id.account_sms_input_view) as AccountPhoneSmsView).smsCode).doOnSuccess {
                    DmtToast.showToast(activity, R.string.al_mobile_bind_success_toast)
                }.doOnComplete {
                    (findViewCached(R.id.phone_bind) as AccountActionButton?)?.state = ButtonState.NORMAL
                }.subscribe()

            }
        }
        (findViewCached(R.id.account_sms_input_view) as AccountPhoneSmsView).setActionClickListener(View.OnClickListener {
            // While the SMS view reports that a code cannot be sent yet, a wait message is shown
            // instead of a request.
            if (!(findViewCached(R.id.account_sms_input_view) as AccountPhoneSmsView).canSendCode()) {
                val errorText = getString(R.string.voice_wait_later)
                onAuthCodeReceived(errorText)
                return@OnClickListener
            }
            // The new code is requested with BIND_PHONE as target and PHONE_BIND as scene, the
            // same values the overrides above return.
            phoneNumberModel?.phoneNumber?.value?.let {
                arguments?.putSerializable("phone_number", it)
                AccountRequestHelper.sendSmsCode(this, PhoneNumberUtil.formatNumber(it),
                        getBindTarget(),
                        getBindParams()).subscribe()
            }
        })
        (findViewCached(R.id.account_sms_input_view) as AccountPhoneSmsView?)?.bindLifecycle(this)
    }

    /**
     * Configures the shared layout for this step. It sets the modify-phone title, hides the skip
     * and close controls, shows back, and hides the phone input because the number comes from
     * phoneNumberModel.
     */
    private fun bind() {
        (findViewCached(R.id.phone_bind_title) as DmtTextView).setText(R.string.edit_account_modify_the_phone)
        (findViewCached(R.id.phone_bind_jump) as DmtTextView).visibility = View.GONE
        (findViewCached(R.id.phone_bind_back) as BackButton).visibility = View.VISIBLE
        (findViewCached(R.id.phone_bind_close) as CloseButton).visibility = View.GONE

        (findViewCached(R.id.account_phone_input_view) as AccountPhoneNumberInputView).visibility = View.GONE
        // Subtitle text is built as "+" + country code + space + national number, e.g. country
        // code 1 and national number 5551234 give "+1 5551234".
        phoneNumberModel?.phoneNumber?.value?.let {
            val text = "+" + it.countryCode + " " + it.nationalNumber
            (findViewCached(R.id.phone_bind_subtitle) as DmtTextView).text = getString(R.string.send_sms_success_desc, text)
        }
        // The same finish text is passed as both arguments of setTextContent.
        val string = getString(R.string.finish)
        (findViewCached(R.id.phone_bind) as AccountActionButton)
                .setTextContent(string, string)
    }

}
