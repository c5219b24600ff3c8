/*
 * Reports each click to ClickAgent and then calls handleClick on the staggered-grid fragment it
 * was built with.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ClickListener(val fragment: PoiStaggeredGridFeedFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the patch redirect reports the call as supported, it takes the whole click and
        // neither step below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirectPatch, false, 153675).isSupported) {
            return
        }

        ClickAgent.onClick(v)
        fragment.handleClick()
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }
}
