/*
 * Builds a FilterBoxRepositoryImpl from a FilterBoxComponent. Each invoke() joins the component's
 * filter store, app id and effect platform with the shared singleton suppliers for the API,
 * device, account and effect-platform values. These are handed over as Suppliers, so the
 * repository reads them when it needs them, not when it is built.
 */
package com.ss.android.ugc.aweme.filter.filterbox.di

import com.google.common.base.Supplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper
import com.ss.android.ugc.aweme.filter.repository.internal.filterbox.FilterBoxDependencies
import com.ss.android.ugc.aweme.filter.repository.internal.filterbox.FilterBoxRepositoryImpl
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

/**
 * Implements a Kotlin function type, so callers get a repository by calling the factory like a
 * lambda. Every call constructs a new repository.
 */
class FilterBoxComponentFactory internal constructor(
    private val outer: FilterBoxComponent
) : () -> FilterBoxRepositoryImpl {
    override fun invoke(): FilterBoxRepositoryImpl {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108346)
        // A Robust patch may return a whole repository instead of the one built below.
        if (result.isSupported) {
            return result.result as FilterBoxRepositoryImpl
        }
        return FilterBoxRepositoryImpl(
            store = outer.filterStore,
            filterBoxApi = FilterBoxApiSupplier,
            effectFetcher = object : Supplier<EffectFetcher> {
                override fun get(): EffectFetcher? {
                    // changeQuickRedirect here resolves to the factory's companion field, so one
                    // patch slot serves both invoke() and this get().
                    val fetcherResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108337)
                    if (fetcherResult.isSupported) {
                        return fetcherResult.result as EffectPlatformWrapper?
                    }
                    return outer.effectPlatform
                }
            },
            dependencies = FilterBoxDependencies(
                deviceIdSupplier = AppLogDeviceIdSupplier,
                effectPlatformIdSupplier = EffectPlatformIdSupplier,
                accountUserIdSupplier = AccountUserIdSupplier,
                accountSessionSupplier = AccountSessionSupplier,
                appIdSupplier = outer.appId,
                accountTokenSupplier = AccountTokenSupplier,
                effectPlatformDomainSupplier = EffectPlatformDomainSupplier,
                accountRegionSupplier = AccountRegionSupplier
            )
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
