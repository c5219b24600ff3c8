/*
 * Holds the published filter list in live data, so observers always get the whole list; store may
 * be called from any thread.
 */
package com.ss.android.ugc.aweme.filter.repository.internal.main

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterSource

/** The filter list a repository publishes, as live data. */
class LocalFilterSource : FilterSource {
    private val filters = MutableLiveData<List<FilterItem>>()

    fun store(list: List<FilterItem>) {
        // LiveData lets only the main thread set value directly; other threads post, and the list
        // reaches observers later.
        if (Looper.myLooper() == Looper.getMainLooper()) filters.value = list else filters.postValue(list)
    }

    override fun observeFilterList(): LiveData<List<FilterItem>> = filters
}
