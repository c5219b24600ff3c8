/*
 * Contract for locally held filters: paths looked up by id, listing, membership checks and cache
 * clearing.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

interface FilterLocalStore {

    fun getPaths(id: Int): FilterPaths

    fun listFilters(): List<FilterMeta>

    fun containsFilter(filterMeta: FilterMeta): Boolean

    fun clearCache()
}
