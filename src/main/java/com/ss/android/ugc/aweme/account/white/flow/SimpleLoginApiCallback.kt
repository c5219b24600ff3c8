/*
 * Handles a login API callback by sending success to login success and every failure, whatever its
 * code, to the account flow with the server's error, message and JSON. The page type is LOGIN, and
 * the scene comes from construction.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.ApiCallback
import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.bytedance.sdk.account.api.response.LoginApiResponse
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import kotlin.jvm.internal.Ref

class SimpleLoginApiCallback(
    private val respRef: Ref.ObjectRef<*>,
    private val sdkParams: Map<*, *>,
    private val fragment: BaseAccountFlowFragment,
    private val loginScene: LoginScene
) : ApiCallback<BaseApiResponse>() {

    override fun onResponse(response: BaseApiResponse?) {
        // Only a LoginApiResponse or null is accepted, and null ends the callback with no routing.
        val r = response as LoginApiResponse?
        if (r == null) return
        if (r.success) {
            AccountFlowRouter.onLoginSuccess(fragment, AccountPageType.LOGIN, loginScene, null, r.userInfo)
        } else {
            // Unlike the callback that filters codes, no failure is turned into a toast here.
            val errorCode = r.error
            val errorMsg = r.errorMsg
            AccountFlowRouter.startFlow(fragment, errorCode, errorMsg, AccountPageType.LOGIN, loginScene, r.jsonResult)
        }
    }

}
