/*
 * Pull-to-refresh handler that reloads the challenge detail fragment through fetchData(true), the
 * same call the retry click makes.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout

/**
 * 监听下拉刷新事件
 */
class SwipeRefreshListener internal constructor(
    internal val fragment: ChallengeDetailFragment,
    internal val index: Int
) : SwipeRefreshLayout.OnRefreshListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 60441).isSupported
        ) {
            return
        }
        // Nothing here stops the refresh indicator; this listener only starts the reload.
        fragment.fetchData(true)
    }
}
