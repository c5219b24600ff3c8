/*
 * Runnable that lifts the fragment's scroll height cap by setting it to Int.MAX_VALUE. It does
 * nothing when scrollableLayout is null.
 */
package com.ss.android.ugc.aweme.challenge.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 解锁滑动最大高度事件
 */
class UnlockScrollHeightRunnable internal constructor(internal val fragment: ChallengeDetailFragment) :
    Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this,
                changeQuickRedirect, false, 60470).isSupported
        ) {
            return
        }
        fragment.scrollableLayout?.setMaxScrollHeight(Int.MAX_VALUE)
    }
}
