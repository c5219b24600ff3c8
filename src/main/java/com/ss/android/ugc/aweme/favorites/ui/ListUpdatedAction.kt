/*
 * Reacts to an updated list of collected POI items by reading the fragment's view model state
 * through the subscriber. It picks the status-view call from the stored list, not from the
 * delivered one: j() when state.listState.list is empty and g() otherwise. Unlike the loaded
 * action, it sets no view model flag.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem
import com.ss.android.ugc.aweme.favorites.model.PoiCollectListState

class ListUpdatedAction constructor(private val fragment: JediPoiCollectListFragment) : Function2<IdentitySubscriber, List<PoiCollectItem>, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(identitySubscriber: IdentitySubscriber, it: List<PoiCollectItem>) {
        if (PatchProxy.proxy(arrayOf<Any?>(identitySubscriber, it), this, changeQuickRedirect, false, 96994).isSupported) {
            return
        }
        // The it parameter goes unused; only state.listState.list decides between the two calls.
        identitySubscriber.a(fragment.viewModel) { state: PoiCollectListState ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 96993).isSupported) {
                return@a
            }
            // 2131174563: status_view
            if (CollectionUtils.isEmpty(state.listState.list)) {
                (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).j()
            } else {
                (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).g()
            }
        }
    }
}
