/*
 * Maps a LoginUserResponse onto the router. A user info object means login success, and a missing
 * one restarts the flow with a fixed error code, with the fragment's current page as the scene in
 * both cases.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.response.LoginUserResponse
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class LoginUserInfoConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<LoginUserResponse> {

    override fun accept(t: LoginUserResponse) {
        // Reading the value once into a local means the null check and the call below see the same
        // value, and smart casting applies.
        val info = t.userInfo
        if (info != null) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, info)
        } else {
            AccountFlowRouter.startFlow(fragment, -10000, "the info is null", AccountPageType.LOGIN, fragment.currentPage, null)
        }
    }

}
