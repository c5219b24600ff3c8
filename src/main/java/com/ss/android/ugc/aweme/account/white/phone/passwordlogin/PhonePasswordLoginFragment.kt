/*
 * Runs the phone-and-password login page. The phone number is shared through an activity-scoped
 * PhoneNumberModel, and the login button is enabled only while that number is valid. submit sends
 * the formatted number and the password through AccountRequestHelper, and a returned user goes to
 * AccountFlowRouter.onLoginSuccess; this page handles only the success. onAuthCodeReceived serves
 * as the page's error line, and the help link posts a jump to password recovery.
 */
package com.ss.android.ugc.aweme.account.white.phone.passwordlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.bind.flow.PhonePasswordLoginSubscriber
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PhoneNumberModel
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowRouter
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState

/**
 * Login with the phone number and its password. A wrong password, an unknown number or a banned
 * account come back as errors that AccountFlowRouter follows up; "forgot password" opens the
 * password recovery.
 */
class PhonePasswordLoginFragment : BaseAccountFlowFragment() {
    /**
     * Used by submit and isInputValid. It is null if the fragment had no activity when its view
     * was created.
     */
    private var phoneNumberModel: PhoneNumberModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_phone_password_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so a number entered on another page of the same flow is shared
        // with this one.
        val model = activity?.let { ViewModelProviders.of(it).get(PhoneNumberModel::class.java) }
        phoneNumberModel = model
        val input = view.findViewById<AccountPhoneNumberInputView>(R.id.phone_number_view)
        val login = view.findViewById<AccountActionButton>(R.id.login)
        login.setText(getString(R.string.account_login_action))
        login.isEnabled = false
        model?.phoneNumber?.value?.let { input.updatePhoneNumber(it) }
        // Each edit stores the number, hides any stale error and checks validity again to enable
        // or disable the button.
        input.setPhoneNumberWatcher {
            model?.phoneNumber?.value = it
            view.findViewById<DmtTextView>(R.id.error_toast).visibility = View.GONE
            login.isEnabled = PhoneNumberUtil.isValid(it)
        }
        view.findViewById<View>(R.id.login_with_password_help).setOnClickListener {
            // The fragment's own arguments, when present, become the result bundle, so they travel
            // along with the jump.
            val args = arguments ?: Bundle()
            args.putInt("next_page_need_to_jump", LoginScene.FIND_PASSWORD.value)
            postActionResult(args)
        }
        view.findViewById<View>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        login.setOnClickListener { submit() }
    }

    private fun submit() {
        // Returns quietly if there is no view or no stored number.
        val view = view ?: return
        val phone = phoneNumberModel?.phoneNumber?.value ?: return
        val password = view.findViewById<EditText>(R.id.password_input_view).text.toString()
        // An empty password is caught here and shown on the error line, without sending a request.
        if (password.isEmpty()) {
            onAuthCodeReceived(getString(R.string.account_password_empty))
            return
        }
        val login = view.findViewById<AccountActionButton>(R.id.login)
        // The loading state blocks further clicks (see AccountActionButton.performClick).
        // doFinally restores the normal state on success, error or disposal.
        login.setState(ButtonState.LOADING)
        // PhoneNumberUtil.formatNumber normalizes the number before it is sent.
        AccountRequestHelper.request(this, PhonePasswordLoginSubscriber(this, PhoneNumberUtil.formatNumber(phone), password))
            .doOnSuccess { response ->
                val user = response.result?.userInfo
                // A response without a user is neither routed nor shown; the button simply returns
                // to normal.
                if (user != null) {
                    AccountFlowRouter.onLoginSuccess(this, AccountPageType.LOGIN, LoginScene.PHONE_PASSWORD_LOGIN, null, user)
                }
            }
            .doFinally { login.setState(ButtonState.NORMAL) }
            .subscribe()
    }

    /**
     * Validity depends only on the stored phone number, not on the password field.
     */
    override fun isInputValid(): Boolean = PhoneNumberUtil.isValid(phoneNumberModel?.phoneNumber?.value)

    /**
     * The text goes into error_toast, which the next phone-number edit hides again.
     */
    override fun onAuthCodeReceived(authCode: String) {
        view?.findViewById<DmtTextView>(R.id.error_toast)?.let {
            it.text = authCode
            it.visibility = View.VISIBLE
        }
    }

    override fun getPageName(): String = LoginScene.PHONE_PASSWORD_LOGIN.value.toString()
}
