package com.ss.android.ugc.aweme.tools.beauty.live.view

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.model.FilterSource
import com.ss.android.ugc.aweme.tools.beauty.live.data.FilterDataStore
import com.ss.android.ugc.aweme.tools.beauty.live.filter.CompositeFilterAdapter

/** The live filter page's names for the repository's filter store and its list. */
fun FilterRepository.filterSource(): FilterSource = getFilterStore()

fun FilterSource.filterList(): LiveData<List<FilterItem>> = observeFilterList()

/** The filter's kept intensity, or [value] (its config's default) when none was kept. */
fun CompositeFilterAdapter.getFilterIntensity(filter: FilterItem, value: Int): Float =
    getIntensity(filter, value.toFloat())

/** Keeps [filter] as the live panel's chosen filter, found again by its resource id next time. */
fun CompositeFilterAdapter.selectFilter(filter: FilterItem) {
    FilterDataStore(LIVE_FILTER_KEY).setFilterPath(filter.resId)
}

/** The key of the live view model's filter store. */
internal const val LIVE_FILTER_KEY = "live"
