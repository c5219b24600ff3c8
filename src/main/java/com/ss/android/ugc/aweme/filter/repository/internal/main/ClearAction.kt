/*
 * An Rx Action that resets the coordinator's shared pendingFilters reference to null whenever it
 * runs.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import io.reactivex.functions.Action

class ClearAction(private val coordinator: FilterFetchCoordinator) : Action {

    override fun run() {
        coordinator.pendingFilters.set(null)
    }
}
