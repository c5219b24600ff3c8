/*
 * Routes a successful bind-mobile response to the one-key bind success handler. The page type is
 * fixed to BIND_PHONE, and the scene is read from the fragment's current page at call time.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.BindMobileResult
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class BindPhoneUserInfoConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<BindMobileResult>> {

    override fun accept(t: AccountApiResponse<BindMobileResult>) {
        // Only the result's user info is forwarded, and the rest of the response, including its
        // error fields, is ignored.
        AccountFlowRouter.onOneKeyBindSuccess(fragment, AccountPageType.BIND_PHONE, fragment.currentPage, null, t.data.mUserInfo)
    }

}
