package com.ss.android.ugc.aweme.mix.videodetail

import android.view.View
import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class ListDataSubscriber(internal val fragment: MixVideoPlayDetailPageFragment) : Function2<IdentitySubscriber, List<Aweme>, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(subscriber: IdentitySubscriber, list: List<Aweme>) {
        if (PatchProxy.proxy(arrayOf(subscriber, list), this, changeQuickRedirect, false, 140310).isSupported) {
            return
        }
        // A non-empty list hides the status view and subscribes RefreshStateHandler to the view
        // model state.
        if (list.isNotEmpty()) {
            fragment.statusView?.visibility = View.GONE
            subscriber.a(fragment.viewModel(), RefreshStateHandler(this))
        } else {
            // An empty list sets the empty text, shows the status view's empty state and marks no
            // more items.
            fragment.loadMoreView().setLoadEmptyText("暂无内容")
            // Puts the status view into its empty state unless a hotfix handles it
            if (!PatchProxy.proxy(emptyArray(), fragment, MixVideoPlayDetailPageFragment.changeQuickRedirect, false, 140323).isSupported) {
                fragment.statusView?.j()
            }
            fragment.setHasMore(false)
        }
        // Hides and resets the status view only for a non-empty list, so the empty state stays
        // visible.
        if (list.isNotEmpty()) {
            fragment.statusView?.visibility = View.GONE
            fragment.statusView?.r()
        }
        // The activity callback is applied 50 ms later.
        fragment.recyclerView?.postDelayed(ActivityCallbackRunnable(this), 50L)
    }
}
