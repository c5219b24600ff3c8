/*
 * Provides ProviderEffect data sources, either with no argument or selected by name, and a
 * per-effect download stream.
 */
package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.effect.api.DataSource
import io.reactivex.Observable

interface ProviderEffectApi {
    fun getEffects(): DataSource<ProviderEffect>
    fun getEffectsByName(name: String): DataSource<ProviderEffect>
    /**
     * Download progress arrives as a stream of events rather than as a single result.
     */
    fun getProviderEffectDownload(providerEffect: ProviderEffect): Observable<InfoStickerProviderDownloadEvent>
}
