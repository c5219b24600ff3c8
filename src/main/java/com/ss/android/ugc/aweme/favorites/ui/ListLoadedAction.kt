/*
 * Handles a loaded list of collected POI items for JediPoiCollectListFragment. It first sets the
 * view model's loaded flag, then chooses a status-view call from the delivered list: g() when the
 * list has items, j() when it is empty. Finally it reads the view model state through the
 * subscriber and calls j() again if the stored list is empty. The two checks read different
 * sources: the delivered list and the stored state.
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

class ListLoadedAction constructor(private val fragment: JediPoiCollectListFragment) : Function2<IdentitySubscriber, List<PoiCollectItem>, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(identitySubscriber: IdentitySubscriber, it: List<PoiCollectItem>) {
        // When PatchProxy reports the call as supported, the whole body is skipped, so loaded
        // keeps its old value.
        if (PatchProxy.proxy(arrayOf<Any?>(identitySubscriber, it), this, changeQuickRedirect, false, 96990).isSupported) {
            return
        }
        fragment.viewModel.apply {
            // loaded is set before any view work, so it becomes true for empty and non-empty
            // results alike.
            loaded = true
        }
        // 2131174563: status_view
        if (!CollectionUtils.isEmpty(it)) {
            (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).g()
        } else {
            (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).j()
        }

        // The stored state's list is checked on its own, so j() can be called here even after g()
        // was chosen above from a non-empty delivered list.
        identitySubscriber.a(fragment.viewModel) { state: PoiCollectListState ->
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 96989).isSupported) {
                return@a
            }
            if (CollectionUtils.isEmpty(state.listState.list)) {
                (fragment.findCachedViewById(R.id.poi_collect_status) as DmtStatusView).j()
            }
        }
    }
}
