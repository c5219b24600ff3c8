/*
 * A function object for main-panel taps that selects the tapped filter on the list and ignores the
 * download state it is given.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.view.list.FilterSelectionContract

/**
 * 主面板选择action
 *
 */
object FilterSelectAction : (FilterSelectionContract, FilterItem, FilterDownloadState) -> Unit {
    override fun invoke(
        list: FilterSelectionContract,
        filter: FilterItem,
        state: FilterDownloadState
    ) = list.setSelectedFilter(filter)
}
