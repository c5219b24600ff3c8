package com.ss.android.ugc.aweme.filter.repository.model

/** A change of one filter's download state, as the filter lists hear it from their repository. */
data class FilterCategoryEvent(@JvmField val info: Info) {

    /** Which filter changed, and its new state. */
    data class Info(@JvmField val filterId: Int, @JvmField val state: FilterDownloadState)
}
