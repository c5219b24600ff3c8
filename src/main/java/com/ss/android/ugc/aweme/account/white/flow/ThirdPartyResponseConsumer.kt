/*
 * Finishes a third-party login or bind. User data goes to login success, and missing data goes to
 * the shared failure handler with a fixed code and message. The isLogin flag chooses LOGIN or
 * BIND_THIRD_PARTY as the page type on both paths.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.UserResponse
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer
import org.json.JSONObject

class ThirdPartyResponseConsumer(
    private val fragment: BaseAccountFlowFragment,
    private val isLogin: Boolean,
    private val webToThirdParty: Boolean
) : Consumer<UserResponse> {

    override fun accept(it: UserResponse) {
        if (it.data != null) {
            val type = if (isLogin) AccountPageType.LOGIN else AccountPageType.BIND_THIRD_PARTY
            AccountFlowRouter.onLoginSuccess(fragment, type, fragment.currentPage, null, it.data)
        } else {
            // The failure extra is a new object that holds only the web_to_third_party flag.
            val extra = JSONObject().put("web_to_third_party", webToThirdParty)
            val type = if (isLogin) AccountPageType.LOGIN else AccountPageType.BIND_THIRD_PARTY
            // Failures go through AccountRequestHelper.handleFailure rather than the router's
            // startFlow, which the single-scene consumers use.
            AccountRequestHelper.handleFailure(
                fragment,
                -10000,
                "the info is null",
                type,
                fragment.currentPage,
                extra
            )
        }
    }

}
