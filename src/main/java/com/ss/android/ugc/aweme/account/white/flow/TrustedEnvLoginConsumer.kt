/*
 * Finishes a trusted-environment login. User data logs the user in, and missing data restarts the
 * flow as an error, both under the fixed TRUSTED_ENV_LOGIN scene.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.UserResponse
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class TrustedEnvLoginConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<UserResponse?> {

    override fun accept(t: UserResponse?) {
        // A null response and a response without data both reach the failure branch.
        val info = t?.data
        if (info != null) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, LoginScene.TRUSTED_ENV_LOGIN, null, info)
        } else {
            AccountFlowRouter.startFlow(fragment, -10000, "the info is null", AccountPageType.LOGIN, LoginScene.TRUSTED_ENV_LOGIN, null)
        }
    }

}
