/*
 * Handles a login API callback in three ways: success goes to the router's login-success path,
 * selected error codes restart the account flow with the server's JSON, and any other failure
 * shows a network error toast. The page type is always LOGIN, and the scene is the one supplied at
 * construction.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.ApiCallback
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.response.LoginApiResponse
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.bytedance.ies.dmt.ui.toast.DmtToast
import kotlin.jvm.internal.Ref

class LoginApiCallback(
    private val respRef: Ref.ObjectRef<*>,
    private val sdkParams: Map<*, *>,
    private val fragment: BaseAccountFlowFragment,
    private val loginScene: LoginScene
) : ApiCallback<BaseApiResponse>() {

    override fun onResponse(response: BaseApiResponse?) {
        // Responses must be a LoginApiResponse or null, and a null response is dropped without any
        // UI change.
        val r = response as LoginApiResponse?
        if (r == null) return
        if (r.success) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, loginScene, null, r.userInfo)
        } else {
            when (r.error) {
                // For example, error 2003 restarts the flow with the server message and
                // jsonResult, while a code outside this list only produces the toast.
                1075,
                2003,
                2004,
                2027,
                2028,
                1091,
                1092,
                1093 -> AccountFlowRouter.startFlow(fragment, r.error, r.errorMsg, AccountPageType.LOGIN, loginScene, r.jsonResult)
                else -> fragment.context?.run {
                    // The run block is skipped when the fragment has no context, so a detached
                    // fragment shows nothing.
                    DmtToast.makeNegativeToast(fragment.context, getString(R.string.x_network_error_connect)).show()
                }
            }
        }
    }
}
