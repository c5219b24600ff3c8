/*
 * Extends the filter list selection view model so that picking a filter not yet available starts
 * its download instead of selecting it. Null clears the selection; downloaded filters and the none
 * item are selected at once; any other item is stored as selectedFilter and begins downloading. If
 * selectedFilter is non-null after either branch, download events are watched.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.util.FilterRepositoryHelper
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewSelectionViewModel
import com.ss.android.ugc.aweme.tools.beauty.live.data.BeautyFilterUtils

class LiveFilterSelectViewModel(
    lifecycleOwner: LifecycleOwner,
    repository: FilterRepository,
    effectLoader: FilterEffectLoader?
) : FilterListViewSelectionViewModel(lifecycleOwner, repository, effectLoader) {

    /**
     * Keeps the constructor's repository so setSelectedFilter can check whether an item is
     * downloaded.
     */
    var repository2 = repository

    override fun setSelectedFilter(filterItem: FilterItem?) {
        if (filterItem == null) {
            updateSelection(null)
        } else {
            if (FilterRepositoryHelper.isDownloaded(
                    repository2,
                    filterItem
                ) || BeautyFilterUtils.isNoneItem(filterItem)
            ) {
                updateSelection(filterItem)
            } else {
                selectedFilter = filterItem
                startDownload(filterItem)
            }
        }
        if (selectedFilter != null) {
            watchDownloadEvents()
        }
    }
}
