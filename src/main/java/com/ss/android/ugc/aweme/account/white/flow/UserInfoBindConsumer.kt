/*
 * Hands a UserInfo directly to the router's post-only path, with the page type and scene given at
 * construction. Unlike the session-based bind consumer, it needs no cast.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.user.UserInfo
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import io.reactivex.functions.Consumer

class UserInfoBindConsumer(
    private val fragment: BaseAccountFlowFragment,
    private val pageType: AccountPageType,
    private val loginScene: LoginScene
) : Consumer<UserInfo> {

    override fun accept(t: UserInfo) {
        AccountFlowRouter.onPostOnly(fragment, pageType, loginScene, null, t)
    }

}
