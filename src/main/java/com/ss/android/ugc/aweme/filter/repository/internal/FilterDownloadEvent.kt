/*
 * Immutable value for one filter download update: its state and filter, plus result paths and an
 * exception, both nullable.
 */
package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

data class FilterDownloadEvent(
    @JvmField val state: FilterDownloadState,
    @JvmField val filterMeta: FilterMeta,
    @JvmField val downloadResult: FilterPaths?,
    @JvmField val exception: Exception?
)
