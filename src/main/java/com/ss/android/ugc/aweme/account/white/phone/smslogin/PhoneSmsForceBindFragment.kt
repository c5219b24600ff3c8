/*
 * Shows the phone SMS binding page in a forced mode: the skip and back controls are hidden and
 * only a close button leaves the page. On view creation the inherited layout is adjusted and the
 * submit button gets a SubmitClickListener. That listener checks the number and the network, logs
 * a submit event, sets the button to loading and calls AccountRequestHelper.bindForce with a
 * profile key, the formatted number and the SMS code. A nested ResetButtonStateAction sets the
 * button back to normal when that call completes. The three overrides supply the scene, target
 * page and page name to the base class.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.view.View
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.functions.Action
import java.io.Serializable

/**
 * 手机号强制绑定界面
 *
 * 增加关闭按钮，去掉返回按钮、跳过绑定按钮。
 */
class PhoneSmsForceBindFragment : BasePhoneSmsBindFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call must run first, because it sets up the inherited layout whose views are
        // looked up below.
        super.onViewCreated(view, savedInstanceState)

        // 删除 顶部, 跳过 按钮
        requireView().findViewById<DmtTextView>(R.id.phone_bind_jump).visibility = View.GONE
        requireView().findViewById<BackButton>(R.id.phone_bind_back).visibility = View.GONE
        requireView().findViewById<BackButton>(R.id.phone_bind_back)
            .setOnClickListener {
                // The close path logs the exit before finishing the host activity; if the fragment
                // is detached, activity is null and nothing finishes.
                trackExit()
                activity?.finish()
            }

        // 显示关闭按钮
        val closeButton = requireView().findViewById<CloseButton>(R.id.phone_bind_close)
        closeButton.visibility = View.VISIBLE
        requireView().findViewById<CloseButton>(R.id.phone_bind_close)
            .setOnClickListener {
                trackExit()
                activity?.finish()
            }

        // 绑定登录按钮
        requireView().findViewById<AccountActionButton>(R.id.phone_change_bind_login)
            .setOnClickListener(SubmitClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getBindParams(): LoginScene = LoginScene.PHONE_FORCE_BIND

    override fun getBindTarget(): AccountPageType = AccountPageType.LOGIN

    override fun getPageName(): String = LoginScene.PHONE_SMS_FORCE_BIND.value.toString()

    /**
     * Holds the fragment strongly and reads its view, arguments and model on every click.
     */
    class SubmitClickListener(private val fragment: PhoneSmsForceBindFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Hides any earlier error so that only the result of this attempt is shown.
            fragment.requireView().findViewById<DmtTextView>(R.id.phone_bind_error_toast)
                .visibility = View.GONE

            // Validation falls back to a default PhoneNumber when the model holds none.
            val phoneNumber =
                fragment.phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValid(phoneNumber)) {
                val errorMsg = fragment.getString(R.string.wrong_phone_number)
                // Errors are shown by passing the message string to onAuthCodeReceived.
                fragment.onAuthCodeReceived(errorMsg)
                return
            }
            if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                val errorMsg = fragment.getString(R.string.network_unavailable)
                fragment.onAuthCodeReceived(errorMsg)
                return
            }
            // Submission needs the model's real value, so it stops silently when that value is
            // missing.
            val phone = fragment.phoneNumberModel?.phoneNumber?.value ?: return
            // The number is stored in the fragment arguments under "phone_number"; if there are no
            // arguments, nothing is stored.
            fragment.arguments?.putSerializable("phone_number", phone as Serializable)

            val builder = EventParamsBuilder()
            builder.appendParam("enter_from", fragment.getEnterFrom())
            builder.appendParam("platform", fragment.getPlatform())
            builder.appendParam("bind_type", "sms_bind")
            builder.appendParam("params_for_special", "uc_login")
            EventLogger.logEvent("uc_bind_submit", builder.params)

            // The button enters LOADING before the request starts.
            fragment.requireView().findViewById<AccountActionButton>(
                R.id.phone_change_bind_login
            ).setState(ButtonState.LOADING)

            // A "profile_key" argument is required; without it, no request is made.
            val profileKey = fragment.arguments?.getString("profile_key") ?: return
            AccountRequestHelper
                .bindForce(
                    fragment,
                    profileKey,
                    PhoneNumberUtil.formatNumber(phone),
                    fragment.requireView().findViewById<AccountPhoneSmsView>(
                        R.id.account_sms_input_view
                    ).getSmsCode()
                )
                .doOnComplete(ResetButtonStateAction(phone, this))
                .subscribe()
        }

        // Restores the submit button from the listener's fragment reference. The view lookup is
        // null-safe, so it does nothing once the view is gone.
        class ResetButtonStateAction(
            private val phoneNumber: PhoneNumberUtil.PhoneNumber,
            private val submitClickListener: SubmitClickListener
        ) : Action {
            override fun run() {
                // 页面已销毁时不再恢复按钮状态
                submitClickListener.fragment.view
                    ?.findViewById<AccountActionButton>(
                        R.id.phone_change_bind_login
                    )?.setState(ButtonState.NORMAL)
            }
        }
    }

}
