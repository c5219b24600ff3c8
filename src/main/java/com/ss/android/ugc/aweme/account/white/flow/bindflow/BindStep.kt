package com.ss.android.ugc.aweme.account.white.flow.bindflow

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.bindflow.BaseAccountFlow
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import org.json.JSONObject

/**
 * Error 2015 (the account has to bind a phone first): goes on to the phone binding, with the
 * profile key of the unfinished login when the server gave one.
 */
class BindStep(
    fragment: BaseAccountFlowFragment,
    private val pageType: AccountPageType,
    private val step: LoginScene,
    private val extra: JSONObject?
) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        val args = fragment.arguments ?: Bundle()
        extra?.optString("profile_key")?.takeIf { it.isNotEmpty() }?.let { args.putString("profile_key", it) }
        args.putInt("next_page_need_to_jump", LoginScene.PHONE_FORCE_BIND.value)
        fragment.postActionResult(args)
        return true
    }
}
