/*
 * Hands a finished account session to the flow router as a post-only step. The page type and login
 * scene are fixed at construction, and there is no toast or login-success handling.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.user.UserInfo
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class AccountInfoBindConsumer(
    private val fragment: BaseAccountFlowFragment,
    private val pageType: AccountPageType,
    private val loginScene: LoginScene
) : Consumer<AccountSession> {

    override fun accept(t: AccountSession) {
        // The session must also be a UserInfo, because any other AccountSession type makes this
        // cast throw ClassCastException.
        AccountFlowRouter.onPostOnly(fragment, pageType, loginScene, null, t as UserInfo)
    }

}
