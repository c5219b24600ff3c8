/*
 * Builds the third-party login page. It titles the page with the platform's display name, starts
 * one third-party login request on first creation and hands that request's success to
 * ThirdPartyLoginConsumer. Auth text that comes in is shown in the page's error view.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.white.bind.flow.ThirdPartyLoginSource
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.flow.ThirdPartyLoginConsumer

/**
 * Login (or verification) through the third-party platform of the "platform" argument. The
 * platform's sign-in is an outside service that is not here, so the attempt fails and the failure
 * is shown; "back" returns to the page before.
 */
class AuthorizeFragment : BaseAccountFlowFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_authorize, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val platform = arguments?.getString("platform") ?: ""
        view.findViewById<DmtTextView>(R.id.title).text = getString(R.string.account_authorize_title, EnterParams.platformName(platform))
        view.findViewById<View>(R.id.back).setOnClickListener { activity?.onBackPressed() }
        // Runs only on first creation, so a page recreated from saved state does not send a second
        // request.
        if (savedInstanceState == null) {
            // The consumer gets isLogin false only when this page is the third-party verification
            // step, and true on every other scene.
            val isLogin = currentPage != LoginScene.VERIFY_THIRD_PARTY
            AccountRequestHelper.request(this, ThirdPartyLoginSource(this, platform, true))
                .doOnSuccess(ThirdPartyLoginConsumer(this, isLogin, false))
                .subscribe()
        }
    }

    /**
     * The page has no input, so it never counts as valid.
     */
    override fun isInputValid(): Boolean = false

    override fun onAuthCodeReceived(authCode: String) {
        view?.findViewById<DmtTextView>(R.id.error_toast)?.let {
            it.text = authCode
            it.visibility = View.VISIBLE
        }
    }

    /**
     * The name is the current scene's number, so this one fragment reports under a different name
     * in each scene, for example verification versus login.
     */
    override fun getPageName(): String = currentPage.value.toString()
}
