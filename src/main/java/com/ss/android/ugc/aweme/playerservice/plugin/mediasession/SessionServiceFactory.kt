/*
 * Provides FrescoCoverImageLoader instances as a no-argument function object. Each call returns
 * the Robust PatchProxy result when it reports support, and otherwise a newly constructed loader.
 */
package com.ss.android.ugc.aweme.playerservice.plugin.mediasession

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.playerservice.fresco.FrescoCoverImageLoader

object SessionServiceFactory : () -> FrescoCoverImageLoader {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FrescoCoverImageLoader {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 149023)
        return (if (proxy.isSupported) {
            proxy.result

        } else {
            FrescoCoverImageLoader()
        }) as FrescoCoverImageLoader
    }
}
