package com.ss.android.ugc.aweme.account.white.ui

import android.content.Context
import android.view.View

/** Hands a clicked platform, when the filter lets it through, to the state and platform listeners. */
class ThirdPartyLoginDispatcher(
    private val context: Context,
    private val platformListener: ThirdPartyPlatformListener,
    private val filter: ThirdPartyLoginFilter,
    private val stateListener: ThirdPartyStateListener
) : ThirdPartyListView.ClickListener {
    override fun onItemClick(view: View?, platform: String) {
        if (!filter.accept(platform)) {
            return
        }
        stateListener.onLoginStart(platform)
        platformListener.onPlatformSelected(platform)
    }
}
