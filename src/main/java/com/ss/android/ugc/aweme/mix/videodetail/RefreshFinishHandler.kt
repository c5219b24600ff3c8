/*
 * Runs on the state after a refresh and is built by RefreshSubscriber. A payload cursor of 0
 * always stops the refresh animation and makes the list dialog non-draggable. When pullType is not
 * 2, a cursor of 0 also disables pull-to-refresh, while any other cursor only stops the animation.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.MixDetailState
import com.ss.android.ugc.aweme.mix.ListState2

class RefreshFinishHandler(private val subscriber: RefreshSubscriber) : Function1<MixDetailState, Unit?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: MixDetailState): Unit? {
        val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 140315)
        if (result.isSupported) {
            return result.result as Unit?
        }
        val fragment = subscriber.fragment
        // flag is true exactly when the cursor is non-zero.
        var flag = (state.listState.payload as ListState2).cursor != 0
        if (!flag) {
            fragment.refreshLayout?.setRefreshing(false)
            fragment.mixVideoListDialog?.isDraggable = false
        }
        // Example: cursor 5 with pullType 1 only stops the animation. Cursor 0 with pullType 1
        // also locks the dialog and disables the layout. Cursor 5 with pullType 2 does nothing.
        if (state.pullType != 2) {
            if ((state.listState.payload as ListState2).cursor != 0) {
                flag = true
            }
            if (flag) {
                // The result is null rather than Unit when the fragment has no refresh layout.
                val refreshLayout = fragment.refreshLayout ?: return null
                refreshLayout.setRefreshing(false)
            } else {
                fragment.refreshLayout?.isEnabled = false
            }
        }
        return Unit
    }
}
