/*
 * Gives the filter box the EffectPlatform platform id as a Guava Supplier, asking EffectPlatform
 * again on every get().
 */
package com.ss.android.ugc.aweme.filter.filterbox.di

import com.google.common.base.Supplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectPlatform

object EffectPlatformIdSupplier : Supplier<String> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(): String? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108340)
        // When a Robust patch in changeQuickRedirect supports this call, its value is returned and
        // EffectPlatform is not asked.
        if (result.isSupported) {
            return result.result as String?
        }
        return EffectPlatform.getPlatformId()
    }
}
