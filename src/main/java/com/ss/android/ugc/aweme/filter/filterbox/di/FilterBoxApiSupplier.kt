/*
 * Builds the FilterBoxApi through AppProvider's retrofit service. It asks EffectPlatformFactory
 * for an effect platform factory, takes the item name of that factory's first host, and passes it
 * to retrofitCreate together with the FilterBoxApi interface.
 */
package com.ss.android.ugc.aweme.filter.filterbox.di

import com.google.common.base.Supplier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.effectplatforn.EffectPlatformFactory
import com.ss.android.ugc.aweme.filter.repository.internal.filterbox.FilterBoxApi
import com.ss.android.ugc.aweme.port.`in`.AppProvider
import com.ss.android.ugc.aweme.services.effectplatform.IEffectPlatformFactory
import com.ss.android.ugc.effectmanager.link.model.host.Host

object FilterBoxApiSupplier : Supplier<FilterBoxApi> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun get(): FilterBoxApi? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 108338)
        // A Robust patch can supply its own FilterBoxApi here, skipping the factory and Retrofit
        // calls.
        if (result.isSupported) {
            return result.result as FilterBoxApi?
        }
        // Nothing is cached here, so each get() creates the factory and calls retrofitCreate
        // again. Only hosts[0] is read, so the order of the hosts decides which item name is used.
        return AppProvider.get().getRetrofitService().retrofitCreate(
            ((EffectPlatformFactory.createIEffectPlatformFactorybyMonsterPlugin(false) as IEffectPlatformFactory)
                .hosts[0] as Host)
                .itemName,
            FilterBoxApi::class.java
        ) as FilterBoxApi?
    }
}
