/*
 * Groups category lookups, the Effect list source and the download event streams behind one
 * contract. Category results come back synchronously, while downloads are reported as RxJava
 * Observables.
 */
package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.effect.api.DataSource
import io.reactivex.Observable

interface EffectCategorySource {
    /**
     * Both category lookups return nullable responses, so callers must handle the case where no
     * response comes back.
     */
    fun getCategory(effect: Effect): EffectCategoryResponse?
    fun getCategoryByName(name: String): EffectCategoryResponse?
    fun getEffectList(): DataSource<Effect>
    fun getDownloadEvents(effect: Effect, unzip: Boolean): Observable<EffectDownloadEvent>
    /**
     * Unlike getDownloadEvents, this takes no effect and emits FetchResult values instead of
     * EffectDownloadEvent.
     */
    fun getProviderDownloadEvents(unzip: Boolean): Observable<FetchResult>
}
