/*
 * Runs when the list enters a loading state. It shows the adapter's load-more loading footer only
 * when m() on the status view returns false; otherwise nothing changes.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class LoadingStateAction constructor(private val fragment: JediPoiCollectListFragment) : Function1<IdentitySubscriber, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(it: IdentitySubscriber) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 96992).isSupported) {
            return
        }
        // 2131174563: status_view
        val dataState = fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView
        if (!dataState.m()) {
            // With m() returning true, the adapter footer is left as it was.
            JediPoiCollectListFragment.getAdapter(fragment).showLoadMoreLoading()
        }
    }
}
