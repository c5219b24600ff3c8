/*
 * Scrolls the detail list back to its top when the back-to-top control is tapped. Taps are
 * throttled to one per view id per 800 ms.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.widget.FixedRecyclerView

class ScrollToTopClickListener(private val fragment: AnchorV3LeftFragment) : View.OnClickListener {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 66182).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        if (ClickThrottle.isThrottled(v.id, 800L)) {
            return
        }
        // Far from the top, the list first jumps so that item 0 sits threshold pixels above the
        // viewport, and scrollOffset is set to match. The smooth scroll then only animates that
        // last stretch.
        if (fragment.scrollOffset > fragment.threshold()) {
            fragment.scrollOffset = fragment.threshold()
            val rv = fragment.findCachedViewById(R.id.recyclerView) as FixedRecyclerView
            val layoutManager = rv.layoutManager as? StaggeredGridLayoutManager
            layoutManager?.scrollToPositionWithOffset(0, -fragment.threshold())
        }
        (fragment.findCachedViewById(R.id.recyclerView) as FixedRecyclerView).smoothScrollToPosition(0)
    }
}
