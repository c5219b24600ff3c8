/*
 * Declares a setter taking a FilterItem list and a getter returning LiveData that maps each
 * FilterItem to a FilterDownloadState.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState

interface FilterListSource {

    fun getSelectedFilter(): LiveData<Map<FilterItem, FilterDownloadState>>

    fun setFilters(filters: List<FilterItem>)
}
