/*
 * Extends FilterConfig with listener registration, which accepts null, a downloaded check per
 * filter, and path lookup and existence checks by index.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterConfig
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

interface InternalFilterRepository : FilterConfig {

    fun registerListener(listener: FilterRepositoryListener?)

    fun isFilterDownloaded(filter: FilterMeta): Boolean

    fun getFilterPaths(index: Int): FilterPaths

    fun hasFilter(index: Int): Boolean
}
