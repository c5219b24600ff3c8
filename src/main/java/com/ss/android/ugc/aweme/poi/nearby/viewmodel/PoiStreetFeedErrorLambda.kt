/*
 * State reducer that holds a captured Throwable. It returns a copy of the state with isLoadingMore
 * set from e(error), leaving every other field as it was.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PoiStreetFeedErrorLambda(val error: Throwable) : Function1<PoiStreetFeedsState, PoiStreetFeedsState> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: PoiStreetFeedsState): PoiStreetFeedsState {
        val result = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 151228)
        // When a Robust patch handles the call, the patch's state is returned instead.
        return if (result.isSupported) {
            result.result as PoiStreetFeedsState
        } else {
            state.copy(isLoadingMore = e(error))
        }
    }
}
