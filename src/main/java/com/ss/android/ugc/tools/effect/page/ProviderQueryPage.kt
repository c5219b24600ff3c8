package com.ss.android.ugc.tools.effect.page

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.effect.api.DataSource
import com.ss.android.ugc.tools.platform.api.IEffectPlatform
import io.reactivex.Single

/**
 * providerName and query go to the loader once at construction, so
 * every load reuses them with the same count.
 */
class ProviderQueryPage(
    effectPlatform: () -> IEffectPlatform,
    providerName: String,
    query: String,
    private val count: Int,
    startCursor: ProviderStartCursor = ProviderStartCursor.Start
) : QueryProviderPageLoader(effectPlatform, providerName, query, startCursor), DataSource<ProviderEffect> {

    override fun load(): Single<List<ProviderEffect>> = loadPage(count)
}
