package com.ss.android.ugc.aweme.filter.repository.model

import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.filter.FilterItem

/** Where a filter repository keeps its filters for the views. */
interface FilterSource {

    /** The filters in panel order; every change publishes the whole new list. */
    fun observeFilterList(): LiveData<List<FilterItem>>
}
