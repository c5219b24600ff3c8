/*
 * This is the deferred step posted by PreviewLayoutListener. It reaches the activity through the
 * listener and calls adjustHeader once per post.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PreviewLayoutRunnable(private val listener: PreviewLayoutListener) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this,
                changeQuickRedirect, false, 68320
            ).isSupported
        ) {
            return
        }

        listener.activity.adjustHeader()
    }
}
