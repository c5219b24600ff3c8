package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.mix.MixDetailState

/**
 * Built by LoadingSubscriber; for each MixDetailState it shows the footer's loading indicator, but
 * only when pullType is 2.
 */
class LoadingStateHandler(private val subscriber: LoadingSubscriber) : Function1<MixDetailState, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: MixDetailState) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 140312).isSupported) {
            return
        }
        // Any other pullType leaves the footer as it is; PullStateHandler checks the same value.
        if (state.pullType != 2) {
            return
        }
        subscriber.fragment.loadMoreView().showLoadMoreLoading()
    }
}
