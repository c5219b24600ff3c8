/*
 * Runs the live-broadcast filter panel, made of a horizontal filter list and an intensity seek
 * bar. Both are wired to a BeautyLiveViewModel that must be assigned to viewModel before
 * onViewCreated, because every hookup is skipped while it is null. A pick in the list reaches
 * FilterSelectConsumer, which applies the filter, records its 1-based position and publishes a
 * triple of filter, intensity and default value. The filterTripleLive observer turns that triple
 * into seek bar state. Drags on the seek bar go through FilterIntensityChangeListener, which
 * reapplies the filter with the new intensity at the stored position.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterBean
import com.ss.android.ugc.aweme.filter.repository.api.UnPackFilterHelper
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterIntensityController
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListView
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewStateViewModel
import com.ss.android.ugc.aweme.filter.widget.FilterBeautySeekBar
import com.ss.android.ugc.aweme.tools.beauty.live.data.BeautyFilterUtils
import com.ss.android.ugc.aweme.tools.beauty.live.data.LiveFilter
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.BeautyLiveViewModel
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.BeautyLiveViewModel.LiveFilterObserver
import com.ss.android.ugc.aweme.tools.beauty.live.viewmodel.LiveFilterSelectViewModel
import com.ss.android.ugc.tools.view.style.StyleRecyclerView
import com.ss.android.ugc.tools.view.widget.ScrollCenterLayoutManager
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import kotlin.Triple
import kotlin.collections.linkedMapOf

class LiveFilterFragment : Fragment() {
    var viewModel: BeautyLiveViewModel? = null
    var filterListView: FilterListView? = null
    var intensityController: FilterIntensityController? = null
    /**
     * Set from enabledLive and starts as true. While it is false, the triple observer leaves the
     * seek bar as it is instead of enabling it.
     */
    var canAdjustIntensity: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_fragment_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            view.findViewById<StyleRecyclerView>(R.id.filter_recyclerView).apply {
                // The layout manager is set on the same RecyclerView that the list view wraps
                // below.
                layoutManager = ScrollCenterLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            }
            
            // The list view is built only when both viewModel and its repository are non-null.
            // Without it, no selection ever reaches FilterSelectConsumer.
            viewModel?.let { vm ->
                vm.filterRepository?.let { repository ->
                    filterListView = LiveFilterListView(
                        requireView().findViewById(R.id.filter_recyclerView), viewLifecycleOwner,
                        LiveFilterSelectViewModel(viewLifecycleOwner, repository, vm.filterView), FilterListViewStateViewModel(viewLifecycleOwner, repository))
                    filterListView?.selectedFilterEvents()?.subscribe(FilterSelectConsumer(), Functions.ERROR_CONSUMER)
                }

                // On each change, the repository's whole list is handed over as one category under
                // the default category key. A null list is ignored.
                vm.filterRepository?.filterSource()?.filterList()?.observe(viewLifecycleOwner, LiveFilterObserver(vm) { list ->
                    list?.let {
                        filterListView?.onCategoriesLoaded(
                            linkedMapOf(UnPackFilterHelper.getDefaultCategory() to it))
                    }
                })
            }
        }
        intensityController = FilterIntensityController(requireView().findViewById<FilterBeautySeekBar>(R.id.sb_filter_intensity))
        intensityController?.seekBar?.setOnSeekBarChangeListener(FilterIntensityChangeListener(this))

        viewModel?.let { vm ->
            vm.selectedFilterLive.observe(viewLifecycleOwner) { filter ->
                filterListView?.selectFilter(filter)
            }

            vm.filterTripleLive.observe(viewLifecycleOwner) { content ->
                content?.let {
                    // Intensity is disabled for the none item, or when the config max is missing
                    // or not positive. For example, a null extra gives 0, and 0 <= 0 disables it.
                    if (BeautyFilterUtils.isNoneItem(content.first) || (BeautyFilterUtils.filterExtra(content.first)?.filterConfig?.max ?: 0) <= 0) {
                        intensityController?.setEnabled(false)
                    } else {
                        if (canAdjustIntensity) {
                            intensityController?.setEnabled(true)
                            // The second value is the intensity, truncated by toInt, so 42.7 shows
                            // as 42.
                            intensityController?.seekBar?.progress = content.second.toInt()
                            // The default dot is drawn only when the third value lies in 1..100. A
                            // value of 0 or 150 leaves the dot where it was.
                            if (content.third > 0) {
                                if (100 >= content.third) {
                                    requireView().findViewById<FilterBeautySeekBar>(R.id.sb_filter_intensity).setDefaultDotProgress(content.third)
                                }
                            }
                        }
                    }
                }
            }

            // A null value counts as enabled. A non-true value disables the seek bar at once,
            // while true only lifts the gate, so the seek bar is re-enabled by the next triple.
            vm.enabledLive.observe(viewLifecycleOwner) { enabled ->
                if (enabled != true) {
                    intensityController?.setEnabled(false)
                }
                canAdjustIntensity = enabled ?: true
            }
        }
        // Called after every observer above has been attached.
        viewModel?.selectSavedFilter()
    }

    private inner class FilterSelectConsumer : Consumer<FilterBean> {
        override fun accept(filter: FilterBean) {
            val vm = viewModel ?: return
            vm.liveService?.beautyPanelActions?.applyFilter(filter)
            vm.selectedFilter = filter
            // The none item is also written at slot 0. If it appears in the list, the loop below
            // writes it again at its own position.
            if (BeautyFilterUtils.isNoneItem(filter)) {
                vm.beautyService?.setFilterAt(0, filter)
            }
            // The first item whose id matches sets selectedPosition to index + 1, so index 2
            // becomes position 3. With no match, selectedPosition keeps its earlier value.
            vm.filterRepository?.filterSource()?.filterList()?.value?.let { filterList ->
                // positions in the list are counted from 1
                for ((index, item) in filterList.withIndex()) {
                    if (item.id == filter.id) {
                        vm.selectedPosition = index + 1
                        vm.beautyService?.setFilterAt(index + 1, filter)
                        break
                    }
                }
            }
            // Publishing the triple drives the intensity observer set up in onViewCreated.
            vm.filterTripleLive.setValue(Triple(filter, vm.filterHelper.getFilterIntensity(filter, vm.getFilterValue(filter)), vm.getFilterValue(filter)))
            vm.filterHelper.selectFilter(filter)
            (filter as? LiveFilter)?.setShowRedDot(false)
            vm.tagManager.updateTag(filter.id.toString(), false, filter.tagUpdateAt)
        }
    }

    companion object {
    }

    private class FilterIntensityChangeListener(
        private val fragment: LiveFilterFragment
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val vm = fragment.viewModel ?: return
            val filter = vm.selectedFilter ?: return
            // Programmatic changes, such as the progress set by the triple observer, are not
            // written back. Only user drags store the intensity and reapply the filter at
            // selectedPosition.
            if (!fromUser) return
            vm.filterHelper.setIntensity(filter, progress.toFloat())
            vm.beautyService?.setFilterAtWithIntensity(vm.selectedPosition, filter, progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }
}
