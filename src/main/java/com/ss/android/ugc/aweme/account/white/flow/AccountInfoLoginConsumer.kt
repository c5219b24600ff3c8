/*
 * Reacts to a successful authentication by showing a success toast and then passing the session to
 * the router's login-success path. The page type and login scene are the ones given at
 * construction.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.sdk.account.user.UserInfo
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class AccountInfoLoginConsumer(
    private val fragment: BaseAccountFlowFragment,
    private val pageType: AccountPageType,
    private val loginScene: LoginScene
) : Consumer<AccountSession> {

    override fun accept(t: AccountSession) {
        // The toast is built from the fragment's context before routing starts.
        DmtToast.makePositiveToast(fragment.context, R.string.authentication_success).show()
        // As in the bind variant, the session is cast to UserInfo, so any other AccountSession
        // implementation throws here.
        AccountFlowRouter.onLoginSuccess(fragment, pageType, loginScene, null, t as UserInfo)
    }

}
