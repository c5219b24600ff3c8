/*
 * On any error, resets the coordinator's pendingFilters reference to null and ignores the
 * Throwable.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import io.reactivex.functions.Consumer

class ErrorClearer(private val coordinator: FilterFetchCoordinator) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        coordinator.pendingFilters.set(null)
    }
}
