package com.ss.android.ugc.aweme.filter.repository.util

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository

/** Questions about one filter that the filter lists ask their repository. */
object FilterRepositoryHelper {

    /** Whether the filter's package is on the device, so selecting it can apply it at once. */
    @JvmStatic
    fun isDownloaded(repository: FilterRepository, filter: FilterItem): Boolean =
        repository.getFilterState(filter.id) == FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS

    /** A filter is ready when it is downloaded; the "none" filter (empty folder) always is. */
    @JvmStatic
    fun isFilterReady(repository: FilterRepository, filter: FilterItem): Boolean =
        filter.filterFolder.isNullOrEmpty() && filter.resId.isNullOrEmpty() || isDownloaded(repository, filter)
}
