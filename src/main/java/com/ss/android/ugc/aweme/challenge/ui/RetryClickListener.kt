/*
 * Click handler for the failed-load state. It reports the click to ClickAgent, then asks the
 * fragment to fetch its data again with true, the same argument pull-to-refresh uses.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 页面加载失败，重试点击
 */
class RetryClickListener internal constructor(internal val fragment: ChallengeDetailFragment) :
    View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this,
                changeQuickRedirect, false, 60444).isSupported
        ) {
            return
        }
        ClickAgent.onClick(v)
        fragment.fetchData(true)
    }
}
