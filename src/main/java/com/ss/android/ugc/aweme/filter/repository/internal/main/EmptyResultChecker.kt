/*
 * Treats a fallback response that carries no filters as a failure.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse

import io.reactivex.functions.Consumer

internal object EmptyResultChecker : Consumer<FilterResponse> {

    override fun accept(response: FilterResponse) {
        // Throwing from a Consumer used as a side-effect step turns the emission into an onError,
        // while a non-fallback response with an empty list still passes through.
        if (response.fallback && response.data.filters.isEmpty()) {
            throw RuntimeException("Failed to fetch filter data.")
        }
    }
}
