/*
 * Defines the filter repository's contract. It covers looking up filters and their download state,
 * starting downloads, selecting a filter, resetting, enabling, and watching the filter box,
 * category changes and per-filter info through RxJava Observables.
 */
package com.ss.android.ugc.aweme.filter.repository.model

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import io.reactivex.Observable

interface FilterRepository {
    /**
     * The categories argument has the same shape as FilterData.filterTable. The returned stream
     * carries FilterInfo values for the download.
     */
    fun downloadFilter(filter: FilterMeta, categories: List<Pair<EffectCategoryResponse, List<FilterMeta>>>): Observable<FilterInfo>

    fun fetchFilterInfos(filterItem: FilterItem): Observable<FilterInfo>

    /**
     * The result is nullable, so callers must handle an id that has no filter.
     */
    fun getFilter(filterId: Int): FilterMeta?

    fun getFilterConfig(): FilterConfig

    fun getFilterState(filterId: Int): FilterDownloadState

    fun getFilterStore(): FilterSource

    /**
     * This stream carries FilterData, whose equals compares contents.
     */
    fun observeFilterBox(): Observable<FilterData>

    fun observeFilterChanges(): Observable<FilterCategoryEvent>

    /**
     * The map is keyed by Int filter id and holds each filter's FilterInfo.
     */
    fun observeFilterInfoMap(): Observable<Map<Int, FilterInfo>>

    fun reset()

    fun selectFilter(filterMeta: FilterMeta)

    fun setEnabled(enabled: Boolean)
}
