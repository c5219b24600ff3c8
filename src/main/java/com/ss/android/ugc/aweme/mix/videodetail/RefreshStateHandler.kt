/*
 * Runs through ListDataSubscriber only for non-empty lists. A payload cursor of 0 disables
 * pull-to-refresh and makes the list dialog non-draggable. Any other cursor installs a new
 * MixRefreshHeader on the refresh layout.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.MixDetailState
import com.ss.android.ugc.aweme.mix.ListState2
import com.ss.android.ugc.aweme.mix.MixRefreshHeader

class RefreshStateHandler(private val listDataSubscriber: ListDataSubscriber) : Function1<MixDetailState, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: MixDetailState): Any? {
        val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 140308)
        if (result.isSupported) {
            return result.result
        }
        val fragment = listDataSubscriber.fragment
        // Requires a ListState2 payload; any other type throws ClassCastException.
        if ((state.listState.payload as ListState2).cursor == 0) {
            fragment.refreshLayout?.isEnabled = false
            val dialog = fragment.mixVideoListDialog
            if (dialog != null) {
                dialog.isDraggable = false
                // The result is Unit when a dialog was updated and null when there is none; the
                // refresh layout is disabled either way.
                return Unit
            }
            return null
        }
        // activity!! throws if the fragment is detached when a non-zero cursor arrives.
        return fragment.refreshLayout?.setRefreshHeader(MixRefreshHeader(fragment.activity!!))
    }
}
