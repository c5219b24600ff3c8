/*
 * Keeps an in-memory list of filter items and republishes it through two replaying subjects. One
 * subject carries filter metadata; the other maps each id to a filter info marked as downloaded.
 * The init block publishes the starting list, and updateFilters replaces the list and republishes
 * only when it differs. Publishing also stores the list into the local source. Lookups scan the
 * current list by id, while selection, download and config calls throw.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.internal.FilterConverter
import com.ss.android.ugc.aweme.filter.repository.model.FilterCategoryEvent
import com.ss.android.ugc.aweme.filter.repository.model.FilterConfig
import com.ss.android.ugc.aweme.filter.repository.model.FilterData
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterInfo
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.model.FilterSource
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FilterRepositoryImpl
private constructor(private var filterList: List<FilterItem>,
                    private var source: LocalFilterSource) : FilterRepository {
    constructor() : this(emptyList(), LocalFilterSource())

    // A BehaviorSubject replays its latest value, so a late subscriber to observeFilterBox gets
    // the current list at once.
    private val filterDataSubject = BehaviorSubject.create<FilterData>()
    private val filterInfoSubject = BehaviorSubject.create<Map<Int, FilterInfo>>()

    // Initializers run in declaration order, so this block must stay below both subjects; placed
    // above them, publishFilters would find them still null.
    init {
        publishFilters(filterList)
    }

    private fun publishFilters(list: List<FilterItem>) {
        filterDataSubject.onNext(FilterData(list.map { FilterConverter.toFilterMeta(it) }, emptyList()))
        // associate keeps the last item when two items share an id.
        filterInfoSubject.onNext(list.associate {
            it.id to FilterConverter.toFilterInfo(it, FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS)
        })
        source.store(list)
    }

    override fun setEnabled(enabled: Boolean) {
    }

    // Any id present in the list reports success and any other reports unknown; no download
    // progress is tracked.
    override fun getFilterState(id: Int): FilterDownloadState {
        filterList.firstOrNull {
            it.id == id
        }.let {
            return when (it) {
                null -> FilterDownloadState.FILTER_STATE_UNKNOWN
                else -> FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS
            }
        }
    }

    override fun getFilter(id: Int): FilterMeta? {
        return filterList.firstOrNull {
            it.id == id
        }?.let {
            FilterConverter.toFilterMeta(it)
        }
    }

    override fun selectFilter(filterMeta: FilterMeta) {
        throw UnsupportedOperationException("option not supported.")
    }

    override fun fetchFilterInfos(filterItem: FilterItem): Observable<FilterInfo> {
        // An unknown id yields one failed info with empty strings instead of an error signal.
        return when (val item = filterList.firstOrNull { filterItem.id == it.id }) {
            null -> Observable.just(FilterInfo(filterItem.id, FilterDownloadState.FILTER_STATE_DOWNLOAD_FAILED,
                    "", "", ""))

            else -> Observable.just(FilterConverter.toFilterInfo(item, FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS))
        }
    }

    override fun reset() {
    }

    fun updateFilters(list: List<FilterItem>) {
        // Republish only when the new list differs from the current one
        if (filterList.size != list.size || filterList.zip(list).any {
                    FilterConverter.toFilterMeta(it.first) != FilterConverter.toFilterMeta(it.second)
                }) {
            filterList = list
            publishFilters(filterList)
        }
    }

    override fun observeFilterBox(): Observable<FilterData> {
        // hide() keeps callers from casting back to the subject and pushing their own values.
        return filterDataSubject.hide()
    }

    override fun observeFilterInfoMap(): Observable<Map<Int, FilterInfo>> {
        return filterInfoSubject.hide()
    }

    override fun observeFilterChanges(): Observable<FilterCategoryEvent> {
        // Completes at once without emitting, so subscribers never see a category event.
        return Observable.empty<FilterCategoryEvent>()
    }

    override fun downloadFilter(filterMeta: FilterMeta, list: List<Pair<EffectCategoryResponse, List<FilterMeta>>>): Observable<FilterInfo> {
        throw UnsupportedOperationException("option not supported.")
    }

    override fun getFilterConfig(): FilterConfig {
        throw UnsupportedOperationException("option not supported.")
    }

    override fun getFilterStore(): FilterSource {
        return source
    }
}
