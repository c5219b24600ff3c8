/*
 * Shows the signed-in user's bound phone and takes a password for it. Tapping next runs a
 * phone-password login through AccountRequestHelper. A response with user info goes to
 * AccountFlowRouter.onPostOnly. Errors and empty input are shown in the page's error text.
 */
package com.ss.android.ugc.aweme.account.white.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.bind.flow.PhonePasswordLoginSubscriber
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowRouter
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.ButtonState

/**
 * Re-verifies the signed-in user with the password of the bound phone: a password login with that
 * number ends the verification with the user (AccountFlowRouter.onPostOnly).
 */
class VerifyPhonePasswordFragment : BaseAccountFlowFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_verify_phone_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty string when there is no user or no bound phone; the click handler
        // then refuses to send.
        val phone = ModuleStore.getCurrentUser()?.bindPhone ?: ""
        view.findViewById<DmtTextView>(R.id.text_phone_number).text = phone
        view.findViewById<View>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        val login = view.findViewById<AccountActionButton>(R.id.login)
        login.setText(getString(R.string.next))
        login.setOnClickListener {
            val password = view.findViewById<EditText>(R.id.password_input_view).text.toString()
            // A request needs both values, so an empty password or phone shows the empty-password
            // message and returns early.
            if (password.isEmpty() || phone.isEmpty()) {
                onAuthCodeReceived(getString(R.string.account_password_empty))
                return@setOnClickListener
            }
            // The button shows loading until doFinally puts it back to normal, whether the request
            // succeeds or fails.
            login.setState(ButtonState.LOADING)
            AccountRequestHelper.request(this, PhonePasswordLoginSubscriber(this, phone, password))
                .doOnSuccess { response ->
                    response.result?.userInfo?.let {
                        AccountFlowRouter.onPostOnly(this, AccountPageType.VERIFY_CREDENTIAL, LoginScene.VERIFY_PHONE_PASSWORD, null, it)
                    }
                }
                .doFinally { login.setState(ButtonState.NORMAL) }
                .subscribe()
        }
    }

    override fun isInputValid(): Boolean = false

    /**
     * The given text goes into the error toast, which is made visible. Nothing here hides it
     * again.
     */
    override fun onAuthCodeReceived(authCode: String) {
        view?.findViewById<DmtTextView>(R.id.error_toast)?.let {
            it.text = authCode
            it.visibility = View.VISIBLE
        }
    }

    /**
     * The page name is the scene's numeric value as a string.
     */
    override fun getPageName(): String = LoginScene.VERIFY_PHONE_PASSWORD.value.toString()
}
