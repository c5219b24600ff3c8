/*
 * Holds the filter selection state for a live beauty panel: the chosen item, its value and
 * intensity, the filter list, and a flag for red-dot tags. selectSavedFilter reads the saved path
 * from the composite adapter. It then either selects the filter built from the service's
 * NoneComposer or watches the repository's list to restore the matching item, falling back to the
 * first item. The filterRepository and liveService fields must be set first: without them, the
 * list is null and the activity and none entry are missing. LiveFilterObserver wraps each list
 * item as a LiveFilter with its red-dot state and puts the none entry first.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.common.base.Supplier
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.aweme.tools.FilterResource
import com.ss.android.ugc.aweme.tools.beauty.live.data.BeautyFilterUtils
import com.ss.android.ugc.aweme.tools.beauty.live.data.LiveFilter
import com.ss.android.ugc.aweme.tools.beauty.live.filter.CompositeFilterAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.filter.DataBackedFilterAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.filter.FilterAdapter
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveBeautyService
import com.ss.android.ugc.aweme.tools.beauty.live.service.LiveFilterActions
import com.ss.android.ugc.aweme.tools.beautycore.BeautyEffectUtils
import com.ss.android.ugc.aweme.tools.beautycore.data.NoneComposer
import com.ss.android.ugc.aweme.tools.beautycore.download.FilterTagReporter
import com.ss.android.ugc.aweme.tools.beautydepencd.common.utils.SafeMutableLiveData
import com.ss.android.ugc.aweme.filter.repository.internal.InternalFilterRepository
import com.ss.android.ugc.aweme.effectplatform.EffectPlatformWrapper as EffectClient
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher

class BeautyLiveViewModel {
    var context: Context? = null

    var filterView: FilterEffectLoader ?= null

    var liveService: LiveBeautyService ?= null

    val tagManager:FilterTagReporter = FilterTagReporter()

    private val liveConfig: FilterAdapter = DataBackedFilterAdapter("live")

    val filterHelper: CompositeFilterAdapter =
        CompositeFilterAdapter(liveConfig)

    var selectedIndex: Int = 0

    /**
     * One past the list index of the selected item; it starts at 1, which matches the first item.
     */
    var selectedPosition: Int = 1

    var selectedFilterLive: MutableLiveData<FilterItem> = MutableLiveData()

    fun selectSavedFilter() {
        val savedPath = filterHelper.getFilterPath("")

        // An empty saved path and the path "-10001" both select the none filter rather than
        // searching the list.
        if (TextUtils.isEmpty(savedPath) || "-10001" == savedPath) {
            applyNoneFilter()
            return
        }

        // Without a service or its activity nothing is restored, and the method returns quietly.
        val activity = liveService?.activity ?: return

        // The match runs again on each list emission while the activity observes. If
        // filterRepository is unset, filterListLive is null and nothing is observed.
        filterListLive?.observe(activity, object : Observer<List<FilterItem>> {
            override fun onChanged(value: List<FilterItem>?) {

                val matched = value?.firstOrNull { it.resId == savedPath }
                if (matched != null) {
                    // The position is the list index plus one, so a match at index 2 gives 3.
                    selectedPosition = value!!.indexOf(matched)+1
                    selectedFilterLive.value = matched
                    selectedFilter = matched
                    // The triple holds the item, the adapter's intensity for its stored value, and
                    // that stored value.
                    filterTripleLive.value = Triple<FilterItem?, Float, Int>(matched, filterHelper.getIntensity(matched, this@BeautyLiveViewModel.getFilterValue(matched)), getFilterValue(matched))
                    return
                }
                // If no item has the saved resId, the first item is selected at position 1. An
                // empty or null list leaves the selection unchanged.
                val fallback = value?.firstOrNull()
                if (fallback != null) {
                    selectedPosition = 1
                    selectedFilterLive.value = fallback
                    selectedFilter = fallback
                    filterTripleLive.value = Triple<FilterItem?, Float, Int>(fallback, filterHelper.getIntensity(fallback, this@BeautyLiveViewModel.getFilterValue(fallback)), getFilterValue(fallback))
                }
            }
        })
    }

    private fun applyNoneFilter() {
        // Selects the filter built from the service's none composer
        val none = liveService?.noneComposer ?: return

        createLiveFilter(none).also {
            selectedFilterLive.value = it
            selectedFilter = it
            // Unlike the list paths, the third element here is fixed at 0 rather than the stored
            // filter value.
            filterTripleLive.value = Triple<FilterItem?, Float, Int>(it, filterHelper.getIntensity(it, getFilterValue(it)), 0)
        }
    }

    /**
     * Builds a LiveFilter on a blank FilterItem, taking the id, resId, name and icon from the
     * composer. Text fields are blank, the resource is empty and the thumbnail is Uri.EMPTY.
     */
    fun createLiveFilter(none: NoneComposer): LiveFilter = LiveFilter(FilterItem()).apply {
            id = BeautyEffectUtils.convertEffectId(none.effectId)
            resId = none.resourceId
            name = none.itemName
            iconResId = none.iconResId
            extra = ""
            tagUpdateAt = ""
            enName = ""
            resource = FilterResource()
            thumbnailFileUri = Uri.EMPTY
        }


    fun getFilterValue(it: FilterItem?): Int {
        // Falls back to 100 when the item, its extra, its config or the value is null.
        return BeautyFilterUtils.filterExtra(it)?.filterConfig?.value ?: 100
    }

    /**
     * Ignores the emitted list and re-reads the current value, calling shouldShowRedDot for each
     * item without using the result.
     */
    private class TagSyncObserver(private val viewModel: BeautyLiveViewModel) : Observer<List<FilterItem>> {
        override fun onChanged(value: List<FilterItem>?) {
            viewModel.filterListLive?.value?.forEach {
                viewModel.tagManager.shouldShowRedDot(it.id.toString(), it.tags, it.tagUpdateAt)
            }
        }
    }

    class LiveFilterObserver(
        private val viewModel: BeautyLiveViewModel,
        private val observer: Observer<List<LiveFilter>>
    ) : Observer<List<FilterItem>> {
        override fun onChanged(value: List<FilterItem>?) {
            val merged = mutableListOf<LiveFilter>().apply {
                value?.forEach { source ->
                    add(LiveFilter(source).apply {
                        // Each item's red-dot flag comes from the tag reporter, keyed by the
                        // item's id, tags and tag time.
                        showRedDot = viewModel.tagManager.shouldShowRedDot(source.id.toString(), source.tags, source.tagUpdateAt)
                    })
                }

                // Added after all items, at index 0, so three source items give four entries with
                // the none entry first. Without a noneComposer nothing is prepended.
                viewModel.liveService?.noneComposer?.let {
                    add(0, viewModel.createLiveFilter(it))
                }
            }
            observer.onChanged(merged)
        }
    }


    var selectedFilter: FilterItem? = null

    var filterTripleLive: MutableLiveData<Triple<FilterItem?, Float,Int>> = MutableLiveData()

    var enabledLive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Created on the first getFlagLive call, when it posts false.
     */
    private object FlagLiveDataInitializer : () -> SafeMutableLiveData<Boolean> {
        override fun invoke(): SafeMutableLiveData<Boolean> {
            return SafeMutableLiveData<Boolean>().apply {
                postValue(false)
            }
        }
    }
    private val flagLive: Lazy<SafeMutableLiveData<Boolean>> = lazy(FlagLiveDataInitializer)

    fun getFlagLive(): SafeMutableLiveData<Boolean> = flagLive.value

    /**
     * Maps the reporter's enabled and disabled callbacks onto the lazily created flag as true and
     * false.
     */
    private class ToggleCallback(
        private val viewModel: BeautyLiveViewModel
    ) : FilterTagReporter.Callback {
        override fun onEnabled() {
            viewModel.getFlagLive().postValue(true)
        }
        override fun onDisabled() {
            viewModel.getFlagLive().postValue(false)
        }
    }

    private class ToolsProvider(
        private val context: Context,
        private val effectFetcher: EffectClient,
        private val liveService: LiveBeautyService
    ) : Supplier<EffectFetcher> {
        /**
         * Returns the fetcher given to the constructor; the context and service are not read.
         */
        override fun get(): EffectFetcher {
            return effectFetcher
        }
    }

    private class LiveServiceNameProvider(
        private val context: Context,
        private val effectFetcher: EffectClient,
        private val liveService: LiveBeautyService
    ) : Supplier<String> {
        override fun get(): String {
            // Throws a NullPointerException when get is called while the service has no
            // panelConfig.
            return liveService.panelConfig!!.serviceName
        }
    }

    private class FilterRepositoryProvider(
        private val context: Context,
        private val effectFetcher: EffectClient,
        private val liveService: LiveBeautyService
    ) : Supplier<InternalFilterRepository> {
        override fun get(): InternalFilterRepository {
            // Throws a NullPointerException when get is called while the service has no
            // repository.
            return liveService.repository!!
        }
    }

    var filterRepository: FilterRepository ?= null

    val filterListLive: LiveData<List<FilterItem>>?
        get() = filterRepository?.getFilterStore()?.observeFilterList()

    var beautyService: LiveFilterActions ?= null

}
