/*
 * Runnable that puts the fragment's load-more footer into its empty state when run, unless a
 * Robust patch takes over the call.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EmptyLoadRunnable(private val fragment: MixVideoPlayDetailPageFragment) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 140291).isSupported) {
            return
        }
        fragment.loadMoreView().showLoadMoreEmpty()
    }
}
