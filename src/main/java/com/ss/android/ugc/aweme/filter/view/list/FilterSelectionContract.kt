/*
 * Declares reading and setting the selected filter, selecting by list position, clearing a filter,
 * and observing selection and filter state as Rx streams. It also receives the loaded categories.
 */
package com.ss.android.ugc.aweme.filter.view.list

import com.bytedance.jedi.model.c.f
import com.ss.android.ugc.aweme.filter.FilterItem
import io.reactivex.Observable

/**
 * The API of a filter selection strategy.
 */
interface FilterSelectionContract: FilterCategoryCallback {
    fun getSelectedFilter(): FilterItem
    fun setSelectedFilter(newSelected: FilterItem)
    fun selectFilter(filter: FilterItem, position: Int)
    fun observeSelectedFilter(): Observable<FilterItem>
    fun clearFilter(filter: FilterItem)
    fun observeFilterState(): Observable<f<FilterItem>>
    fun observeSelection(): Observable<FilterItem>
}
