/*
 * Offers a one-tap login for the account described by the "trusted_env_config" argument. It sends
 * the config's secUid, dTicket and last login method through TrustedEnvLogin and hands a success
 * to TrustedEnvLoginConsumer. The other button posts a jump to the SMS login.
 */
package com.ss.android.ugc.aweme.account.white.trusted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.login.model.TPLoginMethod
import com.ss.android.ugc.aweme.account.white.bind.flow.TrustedEnvLogin
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.flow.TrustedEnvLoginConsumer
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton

/**
 * Login on a device the account trusts: the last account (the "trusted_env_config" argument) in one
 * tap, or another way (the SMS login).
 */
class TrustedEnvLoginFragment : BaseAccountFlowFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_trusted_env_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = arguments?.getParcelable<TrustedEnvFragmentConfig>("trusted_env_config")
        view.findViewById<DmtTextView>(R.id.name).text = config?.username ?: ""
        val login = view.findViewById<AccountActionButton>(R.id.login)
        login.setText(getString(R.string.account_login_action))
        // With no config, the button stays disabled, and the click handler also returns early.
        login.isEnabled = config != null
        login.setOnClickListener {
            config ?: return@setOnClickListener
            val method = config.lastLoginMethod
            // The timestamp is in whole seconds. The platform is filled in only when the last
            // login was third-party, and is empty otherwise. The last argument is 0.
            AccountRequestHelper.request(this, TrustedEnvLogin(this, config.secUid, config.dTicket,
                serverMethodOf(method.loginMethodName), System.currentTimeMillis() / 1000,
                (method as? TPLoginMethod)?.platform ?: "", 0))
                .doOnSuccess(TrustedEnvLoginConsumer(this))
                .subscribe()
        }
        view.findViewById<View>(R.id.other_login).setOnClickListener {
            // The fragment's arguments, including the config, go along with the jump.
            val args = arguments ?: Bundle()
            args.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_LOGIN.value)
            postActionResult(args)
        }
    }

    /**
     * Turns the stored method into the numeric code sent to the server: SMS gives 1, one-key 2,
     * either password kind 3 and third party 4. Anything else, including null, gives 0.
     */
    private fun serverMethodOf(name: LoginMethodName?): Int = when (name) {
        LoginMethodName.PHONE_SMS -> 1
        LoginMethodName.PHONE_ONE_KEY -> 2
        LoginMethodName.PHONE_NUMBER_PASS, LoginMethodName.PASSWORD -> 3
        LoginMethodName.THIRD_PARTY -> 4
        else -> 0
    }

    override fun isInputValid(): Boolean = false

    override fun onAuthCodeReceived(authCode: String) {
        view?.findViewById<DmtTextView>(R.id.error_toast)?.let {
            it.text = authCode
            it.visibility = View.VISIBLE
        }
    }

    override fun getPageName(): String = LoginScene.TRUSTED_ENV_LOGIN.value.toString()
}
