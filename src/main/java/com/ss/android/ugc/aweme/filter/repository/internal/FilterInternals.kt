package com.ss.android.ugc.aweme.filter.repository.internal

import com.ss.android.ugc.aweme.filter.repository.model.FilterData
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import io.reactivex.Observable

/** The filter list a fetch gives; fallback when it is the local list given because the server failed. */
data class FilterResponse(@JvmField val data: FilterData, @JvmField val fallback: Boolean)

/** Fetches the filter list: a() gives it. */
interface FilterFetcher {
    fun a(): Observable<FilterResponse>
}

/** Where a filter's download stands. */
typealias DownloadStatus = com.ss.android.ugc.tools.download.api.DownloadStatus

/** Downloads filter packages. */
interface FilterDownloader {
    fun getDownloadStatus(filter: FilterMeta): DownloadStatus?
}

/** The filters kept on disk after a download. */
interface FilterRepository {
    fun isFilterDownloaded(filter: FilterMeta): Boolean
    fun getFilterPaths(id: Int): FilterPaths
}

/** Gives the download state and paths of filters. */
interface FilterStateSource

/** Hears the filter repository's changes. */
interface FilterRepositoryListener {
    fun onFilterChanged(filter: FilterMeta)
}
