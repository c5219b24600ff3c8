/*
 * Forwards the filter list of each received response to the coordinator's updatePendingUpdates,
 * leaving the response itself unchanged.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse

import io.reactivex.functions.Consumer

internal class ResultConsumer(val coordinator: FilterFetchCoordinator) : Consumer<FilterResponse> {

    override fun accept(response: FilterResponse) {
        coordinator.updatePendingUpdates(response.data.filters)
    }
}
