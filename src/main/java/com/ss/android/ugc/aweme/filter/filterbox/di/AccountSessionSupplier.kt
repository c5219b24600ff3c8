/*
 * Gives the filter box the current session id as a Guava Supplier, reading it from AppProvider's
 * session service on each get() instead of storing it.
 */
package com.ss.android.ugc.aweme.filter.filterbox.di

import com.google.common.base.Supplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.port.`in`.AppProvider

object AccountSessionSupplier : Supplier<String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(): String? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108342)
        // When a Robust patch in changeQuickRedirect supports this call, its value is returned and
        // the session service is not asked.
        if (result.isSupported) {
            return result.result as String?
        }
        return AppProvider.get().getSessionService().getSessionId()
    }
}
