/*
 * Singleton state reducer that returns a copy of the state with isLoadingMore set to t();
 * isFirstLoading and the list stay unchanged.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.t
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PoiStreetFeedsResetLambda : Function1<PoiStreetFeedsState, PoiStreetFeedsState> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(state: PoiStreetFeedsState): PoiStreetFeedsState {
        val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 151225)
        // When a Robust patch handles the call, its result replaces the copy.
        return if (result.isSupported) {
            result.result as PoiStreetFeedsState
        } else {
            state.copy(isLoadingMore = t())
        }
    }
}
