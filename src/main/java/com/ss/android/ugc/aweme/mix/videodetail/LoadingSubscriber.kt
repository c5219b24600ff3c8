/*
 * Given an IdentitySubscriber, passes the fragment's view model and a new LoadingStateHandler to
 * the subscriber's a method.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadingSubscriber(internal val fragment: MixVideoPlayDetailPageFragment) : Function1<IdentitySubscriber, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(subscriber: IdentitySubscriber) {
        if (PatchProxy.proxy(arrayOf(subscriber), this, changeQuickRedirect, false, 140313).isSupported) {
            return
        }
        val viewModel = fragment.viewModel()
        // The handler keeps this subscriber so it can reach the fragment when a state arrives.
        val loadingStateHandler = LoadingStateHandler(this)
        subscriber.a(viewModel, loadingStateHandler)
    }
}
