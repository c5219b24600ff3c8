/*
 * Routes a mobile login response. If user info is present, it leads to login success; otherwise
 * the flow restarts with a fixed error code and the message "the info is null". Both paths take
 * the scene from the fragment's current page.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.LoginMobileResult
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class LoginMobileConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<LoginMobileResult>> {

    override fun accept(t: AccountApiResponse<LoginMobileResult>) {
        // t.data is dereferenced without a check, so only mUserInfo is allowed to be null.
        if (t.data.mUserInfo != null) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, t.data.mUserInfo)
        } else {
            AccountFlowRouter.startFlow(fragment, -10000, "the info is null", AccountPageType.LOGIN, fragment.currentPage, null)
        }
    }

}
