/*
 * Turns a successful bind-phone response into a one-key bind success. The page type is always
 * BIND_PHONE, and the scene comes from the fragment's current page.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.BindPhoneResult
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class BindPhoneSuccessConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<BindPhoneResult>> {

    override fun accept(t: AccountApiResponse<BindPhoneResult>) {
        // t.data is read without a null check, so the response must carry data, and only its user
        // info is forwarded.
        AccountFlowRouter.onOneKeyBindSuccess(fragment, AccountPageType.BIND_PHONE, fragment.currentPage, null, t.data.mUserInfo)
    }

}
