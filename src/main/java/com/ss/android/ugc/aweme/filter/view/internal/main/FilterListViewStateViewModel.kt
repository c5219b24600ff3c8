/*
 * Keeps a map from each filter in the current list to its download state and publishes it through
 * LiveData. setFilters seeds the map from the repository's current states and starts one
 * subscription to change events. Each event, delivered on the main thread, replaces the map with a
 * copy in which the matching filter's state is updated. Events whose id is not in the list are
 * dropped, and onCleared disposes the subscription.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterCategoryEvent
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.tools.view.base.HumbleViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

/**
 * Filter list 状态view model，维护各filter的下载状态
 */
class FilterListViewStateViewModel(
    lifecycleOwner: LifecycleOwner,
    private val repository: FilterRepository
) : HumbleViewModel(lifecycleOwner), FilterListSource {

    val filterStates = MutableLiveData<Map<FilterItem, FilterDownloadState>>()
    private val filterEventConsumer: Consumer<FilterCategoryEvent> =
        Consumer { filterCategoryEvent ->
            val info = filterCategoryEvent.info
            // filterId holds the matching FilterItem, or null when the event's id is not in the
            // current list.
            val filterId = this.filters?.find {
                it.id == info.filterId
            }
            filterId?.let {
                // A fresh copy is assigned rather than the old map being changed, so observers get
                // a new value, and the updated key keeps its place in the insertion order.
                filterStates.value = LinkedHashMap<FilterItem, FilterDownloadState>(
                    filterStates.value ?: emptyMap()
                ).apply {
                    this[it] = info.state
                }
            }
        }
    private var filters: List<FilterItem>? = null

    override fun getSelectedFilter(): LiveData<Map<FilterItem, FilterDownloadState>> =
        filterStates

    private var eventDisposable: Disposable? = null

    override fun setFilters(filters: List<FilterItem>) {
        this.filters = filters
        // associate keeps list order, and every earlier state is replaced, including those of
        // filters no longer listed.
        filterStates.value = filters.associate { it to repository.getFilterState(it.id) }
        // An empty list publishes an empty map and starts no subscription.
        if (filters.isNotEmpty()) {
            watchDownloadEvents()
        }
    }

    /**
     * 监听filter事件
     */
    fun watchDownloadEvents() {
        if (super.cleared || eventDisposable != null) {
            return
        }
        eventDisposable = repository
            .observeFilterChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                filterEventConsumer,
                Functions.emptyConsumer()
            )
    }

    override fun onCleared() {
        eventDisposable?.dispose()
        eventDisposable = null
    }
}
