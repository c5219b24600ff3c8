/*
 * Singleton factory that returns a new FootprintOptions on each call, unless a PatchProxy patch
 * supplies the result, which is then cast to FootprintOptions and returned instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.preview.footprint.FootprintOptions

object FootprintFactory : () -> FootprintOptions {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FootprintOptions {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68387)
        if (result.isSupported) {
            return result.result as FootprintOptions
        }
        return FootprintOptions()
    }
}
