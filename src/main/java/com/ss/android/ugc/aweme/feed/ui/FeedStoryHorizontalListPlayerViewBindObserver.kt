/*
 * Lifecycle Observer that passes each emitted Boolean, unchanged, to setDisableScroll on its
 * owner's viewPager, so the observed value drives that pager's disable-scroll flag.
 */
package com.ss.android.ugc.aweme.feed.ui

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedStoryHorizontalListPlayerViewBindObserver(private val owner: FeedStoryPlayerView) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, quickRedirect, false, 104543).isSupported) {
            return
        }
        owner.viewPager.setDisableScroll(t)

    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
