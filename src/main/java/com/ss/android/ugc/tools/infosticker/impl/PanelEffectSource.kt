/*
 * Creates a paged effect source for a panel, using the page size given at construction.
 */
package com.ss.android.ugc.tools.infosticker.impl

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.page.EffectListPage
import com.ss.android.ugc.tools.infosticker.callback.EffectSourceApi

class PanelEffectSource(
    private val effectPlatform: () -> EffectFetcher,
    private val panelSupplier: () -> String,
    private val pageSize: Int
) : EffectSourceApi {
    /**
     * The panel supplier is read on each call, so every new EffectListPage uses the current panel,
     * while the fetcher lambda is passed on without being invoked.
     */
    override fun getEffectSource(): DataSource2<Effect> {
        return EffectListPage(effectPlatform, panelSupplier(), pageSize)
    }
}
