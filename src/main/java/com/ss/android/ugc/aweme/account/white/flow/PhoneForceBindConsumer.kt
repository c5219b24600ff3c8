/*
 * Completes a phone forced bind. User info in the response logs the user in with the fragment's
 * current page as the scene; otherwise the flow restarts as an error under PHONE_FORCE_BIND.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.RegisterParams
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class PhoneForceBindConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<RegisterParams>?> {

    override fun accept(t: AccountApiResponse<RegisterParams>?) {
        // The ?. chain sends a null response or null data to the failure branch instead of
        // throwing.
        val info = t?.data?.mUserInfo
        if (info != null) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, fragment.currentPage, null, info)
        } else {
            // The failure scene is fixed, while the success call above reads the scene from the
            // fragment.
            AccountFlowRouter.startFlow(fragment, -10000, "the info is null", AccountPageType.LOGIN, LoginScene.PHONE_FORCE_BIND, null)
        }
    }

}
