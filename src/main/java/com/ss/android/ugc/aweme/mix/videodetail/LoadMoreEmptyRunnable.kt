/*
 * Runnable that PullStateHandler posts 500 ms after a state reports no more items; it shows the
 * empty state on the fragment's load-more footer.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadMoreEmptyRunnable(private val handler: PullStateHandler) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 140302).isSupported) {
            return
        }
        handler.fragment.loadMoreView().showLoadMoreEmpty()
    }
}
