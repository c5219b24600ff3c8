/*
 * Offers the last-used third-party platform as a one-tap login, or the SMS login instead. Both
 * buttons go through jump, which puts the chosen next scene (and, for the first button, the
 * platform) into a bundle and hands it to postActionResult so the flow can move on.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton

/**
 * "Log in with <platform> again": the last login's third-party platform (lastLoginPlatform) in one
 * tap, or another way (the SMS login).
 */
class UseLastThirdPartyLoginFragment : BaseAccountFlowFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_use_last_third_party, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val platform = lastLoginPlatform
        view.findViewById<DmtTextView>(R.id.title).text = getString(R.string.account_authorize_title, EnterParams.platformName(platform))
        val login = view.findViewById<AccountActionButton>(R.id.login)
        login.setText(getString(R.string.account_login_action))
        login.setOnClickListener { jump(LoginScene.THIRD_PARTY_LOGIN, platform) }
        view.findViewById<View>(R.id.other_login).setOnClickListener { jump(LoginScene.PHONE_SMS_LOGIN, null) }
    }

    private fun jump(step: LoginScene, platform: String?) {
        // Reuses the fragment's own arguments when there are any, so whatever they already hold
        // travels on. The SMS choice passes no platform and so leaves any earlier "platform" value
        // in place.
        val args = arguments ?: Bundle()
        platform?.let { args.putString("platform", it) }
        args.putInt("next_page_need_to_jump", step.value)
        postActionResult(args)
    }

    /**
     * Always valid, since the page asks for no input.
     */
    override fun isInputValid(): Boolean = true

    override fun onAuthCodeReceived(authCode: String) {
    }

    /**
     * A fixed page name, whatever the current scene.
     */
    override fun getPageName(): String = LoginScene.LAST_THIRD_PARTY_LOGIN.value.toString()
}
