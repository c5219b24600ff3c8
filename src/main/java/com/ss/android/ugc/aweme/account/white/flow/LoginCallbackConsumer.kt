/*
 * Completes a user-response login. Present user data goes to login success, and absent data
 * restarts the flow as an error with a fixed code and message.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.UserResponse
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class LoginCallbackConsumer(
    private val fragment: BaseAccountFlowFragment,
    private val loginScene: LoginScene
) : Consumer<UserResponse> {

    override fun accept(t: UserResponse) {
        if (t.data != null) {
            // Success uses the fragment's current page as the scene, while the failure path below
            // uses the scene given at construction.
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, t.data)
        } else {
            // The failure passes no JSON payload.
            AccountFlowRouter.startFlow(fragment, -10000, "the info is null", AccountPageType.LOGIN, loginScene, null)
        }
    }

}
