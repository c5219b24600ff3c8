/*
 * Tracks which filter is selected and publishes it through LiveData only once the filter is ready
 * to use. A filter that is not ready yet is kept in selectedFilter while the repository is asked
 * to fetch it. A single subscription to repository change events, batched each second, later
 * publishes that kept filter when a download success with its id arrives. Publishing clears the
 * kept filter and hands the published one to the optional effect loader, and onCleared disposes
 * the subscription.
 */
package com.ss.android.ugc.aweme.filter.view.internal.main

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.repository.util.FilterRepositoryHelper
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.tools.view.base.HumbleViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

import java.util.concurrent.TimeUnit

/**
 * Filter list 选择view model， 管理下载etc.
 */
open class FilterListViewSelectionViewModel(
    lifecycleOwner: LifecycleOwner,
    private val repository: FilterRepository,
    private val selectionListener: FilterEffectLoader?
) : HumbleViewModel(lifecycleOwner), SelectedFilterSource {
    /** 选中的filter */
    @get:JvmName("getPendingFilter") @set:JvmName("setPendingFilter")
    protected var selectedFilter: FilterItem? = null
    /** livedata */
    private val selectedFilterData = MutableLiveData<FilterItem?>()
    /**
     * Non-null while subscribed, so watchDownloadEvents never creates a second subscription.
     */
    private var filterEventDisposable: Disposable? = null

    private fun clearSelectedFilter() {
        selectedFilter = null
    }

    final override fun getSelectedFilter(): LiveData<FilterItem?> = selectedFilterData

    /**
     * A null filter and a ready filter are published at once; any other filter is kept pending
     * while its download runs.
     */
    override fun setSelectedFilter(filter: FilterItem?) {
        if (filter == null) {
            updateSelection(null)
        } else if (FilterRepositoryHelper.isFilterReady(repository, filter)) {
            updateSelection(filter)
        } else {
            selectedFilter = filter
            startDownload(filter)
        }
        // updateSelection always clears selectedFilter, so it is non-null here only in the pending
        // branch, and events are watched only while a download is awaited.
        if (selectedFilter != null) {
            watchDownloadEvents()
        }
    }

    /**
     * 监听filter事件
     */
    fun watchDownloadEvents() {
        if (super.cleared || filterEventDisposable != null) {
            return
        }
        filterEventDisposable = repository
            .observeFilterChanges()
            .buffer(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { events ->
                    val selectedEvent =
                        events.firstOrNull {
                            // Only a success event whose id matches the pending filter counts, and
                            // a second-long batch holding several matches still triggers a single
                            // update.
                            it.info.state == FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS &&
                                this.selectedFilter?.id == it.info.filterId
                        }
                    if (selectedEvent != null) {
                        updateSelection(this.selectedFilter)
                    }
                },
                Functions.emptyConsumer()
            )
    }

    /**
     * 更新filter到selectedFilterData
     */
    fun updateSelection(filter: FilterItem?) {
        // Clearing first makes later success events for the same id do nothing, and choosing
        // another filter drops the earlier pending one.
        clearSelectedFilter()
        selectedFilterData.value = filter
        filter?.let { selectionListener?.fetchFilterEffect(it) }
    }

    fun startDownload(filter: FilterItem?) {
        filter?.let { repository.fetchFilterInfos(filter) }
    }

    override fun onCleared() {
        filterEventDisposable?.dispose()
        filterEventDisposable = null
    }
}
