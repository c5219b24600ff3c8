/*
 * Handles a load error by recording on the view model that refresh did not succeed. It then calls
 * k() on the status view and switches the fragment's adapter footer to its load-more-empty state.
 * The Throwable itself is not inspected.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class LoadErrorAction constructor(private val fragment: JediPoiCollectListFragment) : Function2<IdentitySubscriber, Throwable, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(identitySubscriber: IdentitySubscriber, it: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(identitySubscriber, it), this, changeQuickRedirect, false, 96991).isSupported) {
            return
        }
        fragment.viewModel.apply {
            // refreshSucceeded is cleared before the view calls, and only when PatchProxy does not
            // take the call over.
            refreshSucceeded = false
        }

        // 2131174563: status_view
        (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).k()
        JediPoiCollectListFragment.getAdapter(fragment).showLoadMoreEmpty()
    }
}
