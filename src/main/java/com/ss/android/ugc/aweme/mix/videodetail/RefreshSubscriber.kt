/*
 * Given an IdentitySubscriber and the current list, passes the fragment's view model and a new
 * RefreshFinishHandler to the subscriber's a method.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class RefreshSubscriber(internal val fragment: MixVideoPlayDetailPageFragment) : Function2<IdentitySubscriber, List<Aweme>, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(subscriber: IdentitySubscriber, list: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf(subscriber, list), this, changeQuickRedirect, false, 140316).isSupported) {
            return
        }
        // The handler gets this subscriber so it can reach the fragment's refresh layout and
        // dialog.
        subscriber.a(fragment.viewModel(), RefreshFinishHandler(this))
    }
}
