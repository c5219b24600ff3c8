/*
 * Handles a filter choice by passing the item to the controller's setSelectedFilter; the download
 * state argument fits the three-argument function type and is never read.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.view.list.FilterSelectionContract

object ListFilterSelector : (FilterSelectionContract, FilterItem, FilterDownloadState) -> Unit {
    override fun invoke(
        controller: FilterSelectionContract,
        filterItem: FilterItem,
        state: FilterDownloadState
    ) {
        controller.setSelectedFilter(filterItem)
    }
}
