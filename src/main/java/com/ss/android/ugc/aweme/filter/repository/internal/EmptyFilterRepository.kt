/*
 * Provides EMPTY, a FilterLocalStore with nothing stored: listFilters is always empty,
 * containsFilter is always false, getPaths returns FilterConverter's default paths for any id, and
 * clearCache does nothing.
 */
@file:JvmName("EmptyFilterRepository")

package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.internal.FilterConverter
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

@JvmField
val EMPTY: FilterLocalStore = object : FilterLocalStore {
    override fun getPaths(id: Int): FilterPaths {
        return FilterConverter.getDefaultPaths()
    }

    override fun listFilters(): List<FilterMeta> {
        return emptyList()
    }

    override fun containsFilter(filterMeta: FilterMeta): Boolean {
        return false
    }

    override fun clearCache() = Unit
}
