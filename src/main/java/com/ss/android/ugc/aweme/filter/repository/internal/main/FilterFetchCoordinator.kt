package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import java.util.concurrent.atomic.AtomicReference

/** The filters of the last fetch, waiting to be published, until a fetch ends or fails. */
class FilterFetchCoordinator {
    val pendingFilters = AtomicReference<List<FilterMeta>?>(null)

    fun updatePendingUpdates(filters: List<FilterMeta>) {
        pendingFilters.set(filters)
    }
}
