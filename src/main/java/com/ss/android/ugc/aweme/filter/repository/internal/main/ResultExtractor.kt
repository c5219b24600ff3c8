/*
 * Maps a FilterResponse to its FilterData payload for an Rx map step, so the fallback flag is
 * dropped downstream.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.ss.android.ugc.aweme.filter.repository.internal.FilterResponse
import com.ss.android.ugc.aweme.filter.repository.model.FilterData

import io.reactivex.functions.Function

internal object ResultExtractor : Function<FilterResponse, FilterData> {

    override fun apply(response: FilterResponse): FilterData {
        return response.data
    }
}
