/*
 * Clears the collect list display. The adapter first receives an empty list, then i() is called on
 * the status view. The view model and its loaded and refreshSucceeded flags are not touched, so
 * only the visible data is reset.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ResetListAction constructor(private val fragment: JediPoiCollectListFragment) : Function1<IdentitySubscriber, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(it: IdentitySubscriber) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 96988).isSupported) {
            return
        }
        // emptyList() gives the adapter an empty list rather than null.
        JediPoiCollectListFragment.getAdapter(fragment).setData(emptyList())
        // 2131174563: status_view
        (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).i()
    }
}
