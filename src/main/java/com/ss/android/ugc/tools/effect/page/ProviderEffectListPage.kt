/*
 * Adapts ProviderPageLoader to the DataSource contract for ProviderEffect items. The provider name
 * and the starting cursor go straight to the parent loader, and this class adds only the count.
 */
package com.ss.android.ugc.tools.effect.page

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.effect.api.DataSource
import com.ss.android.ugc.tools.platform.api.IEffectPlatform
import io.reactivex.Single

/**
 * The same count is passed to every load call.
 */
class ProviderEffectListPage(
    effectPlatform: () -> IEffectPlatform,
    providerName: String,
    private val count: Int,
    startCursor: ProviderStartCursor = ProviderStartCursor.Start
) : ProviderPageLoader(effectPlatform, providerName, startCursor), DataSource<ProviderEffect> {

    /**
     * This holds no paging state itself, so what repeated calls return is set by the inherited
     * loadPage and its cursor.
     */
    override fun load(): Single<List<ProviderEffect>> = loadPage(count)
}
