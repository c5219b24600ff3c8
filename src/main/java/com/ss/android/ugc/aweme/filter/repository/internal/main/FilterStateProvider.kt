/*
 * Maps a list of filter metadata to download info for each filter. All lookups run synchronously
 * inside a deferred Observable. The state is picked by first match: held in the local store, then
 * an active download, then already downloaded in the repository, otherwise not downloaded. Paths
 * come from the local store if it holds the filter, from the repository when the state is success,
 * and are empty otherwise.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import com.bytedance.jedi.model.f.d
import com.ss.android.ugc.aweme.filter.repository.internal.FilterDownloader
import com.ss.android.ugc.aweme.filter.repository.internal.FilterLocalStore
import com.ss.android.ugc.aweme.filter.repository.internal.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.internal.DownloadStatus
import com.ss.android.ugc.aweme.filter.repository.internal.util.EmptyPaths
import com.ss.android.ugc.aweme.filter.repository.internal.FilterStateSource
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterInfo
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta

import io.reactivex.Observable

class FilterStateProvider(
    private val localFilterManager: FilterLocalStore,
    private val filterDownloader: FilterDownloader,
    private val filterFiler: FilterRepository
) : d<List<FilterMeta>, List<FilterInfo>>(), FilterStateSource {

    override fun a(req: List<FilterMeta>): Observable<List<FilterInfo>> {
        // fromCallable defers every lookup until subscription and emits one list, or an error if
        // any lookup throws.
        return Observable.fromCallable {
            // The output keeps the input order and size, with one FilterInfo per FilterMeta,
            // duplicates included.
            ArrayList<FilterInfo>(req.size).apply {
                req.forEach {
                    var state = when {
                        // Local store presence wins even while a download for the same filter is
                        // pending or started.
                        localFilterManager.containsFilter(it) -> FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS
                        // a pending or started download counts as downloading
                        filterDownloader.getDownloadStatus(it).let { status ->
                            status == DownloadStatus.PENDING || status == DownloadStatus.START
                        }                                     -> FilterDownloadState.FILTER_STATE_DOWNLOADING
                        // Only reached when no download is active, so a finished repository copy
                        // reports success.
                        filterFiler.isFilterDownloaded(it)    -> FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS
                        else                                  -> FilterDownloadState.FILTER_STATE_NOT_DOWNLOAD
                    }
                    // containsFilter is queried again here. A filter held both locally and in the
                    // repository takes its paths from the local store.
                    val paths = when {
                        localFilterManager.containsFilter(it)                                  -> localFilterManager.getPaths(it.filterId)
                        state == FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS             -> filterFiler.getFilterPaths(it.filterId)
                        else                                                                   -> EmptyPaths.create()
                    }
                    add(FilterInfo(it.filterId, state, paths.filterFilePath, paths.filterFolder, paths.thumbnailFilePath))
                }
            }
        }
    }
}
