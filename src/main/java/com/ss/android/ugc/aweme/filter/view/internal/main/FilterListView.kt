package com.ss.android.ugc.aweme.filter.view.internal.main

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.tools.view.widget.ItemView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.functions.Function2

/**
 * The filter list of a filter panel, in a RecyclerView: one cell a filter (its thumbnail and name),
 * the filters of every category one after the other. A tap selects the filter through the
 * selection source (which downloads it first when needed); the state source gives each cell its
 * download state. Subclasses change the cells through createViewHolder and bindViewHolder.
 */
open class FilterListView(
    private val recyclerView: RecyclerView,
    lifecycleOwner: LifecycleOwner,
    private val selectionSource: SelectedFilterSource,
    private val stateSource: FilterListSource
) {
    private var filters: List<FilterItem> = emptyList()
    private var states: Map<FilterItem, FilterDownloadState> = emptyMap()
    private val selectedEvents = PublishSubject.create<FilterItem>()

    // The JVM function type, which is what subclasses name in their createViewHolder overrides.
    private val clickListener = object : Function2<FilterItem, FilterDownloadState, Unit> {
        override fun invoke(filter: FilterItem, state: FilterDownloadState) {
            selectionSource.setSelectedFilter(filter)
        }
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = filters.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            createViewHolder(parent, viewType, clickListener)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val filter = filters[position]
            bindViewHolder(holder, position, filter, stateOf(filter))
        }
    }

    init {
        recyclerView.adapter = adapter
        stateSource.getSelectedFilter().observe(lifecycleOwner, Observer {
            states = it ?: emptyMap()
            notifyChanged()
        })
        selectionSource.getSelectedFilter().observe(lifecycleOwner, Observer { filter ->
            notifyChanged()
            filter?.let { selectedEvents.onNext(it) }
        })
    }

    /** The filter selected now, or null. */
    fun getSelectedFilter(): FilterItem? = selectionSource.getSelectedFilter().value

    /** Each filter the list selects, once it is ready to apply. */
    fun selectedFilterEvents(): Observable<FilterItem> = selectedEvents.hide()

    /** Shows the filters of the categories, in the map's order. */
    fun onCategoriesLoaded(categories: Map<EffectCategoryResponse, List<FilterItem>>) {
        filters = categories.values.flatten()
        stateSource.setFilters(filters)
        notifyChanged()
    }

    /** Selects a filter from outside the list (null clears the selection). */
    fun selectFilter(filter: FilterItem?) {
        selectionSource.setSelectedFilter(filter)
        val position = filters.indexOfFirst { it.id == filter?.id }
        if (position >= 0) {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    /** Scrolls the list to the cell at position (the panel's category tabs use it). */
    fun scrollTo(position: Int) {
        if (position in filters.indices) recyclerView.smoothScrollToPosition(position)
    }

    open fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        clickListener: Function2<FilterItem, FilterDownloadState, Unit>
    ): RecyclerView.ViewHolder {
        val context = parent.context
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.resources.displayMetrics).toInt()
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        // The thumbnail, with the download mark in its corner; subclasses add their marks to it too.
        val thumbnail = FrameLayout(context).apply { id = R.id.btn_filter_item }
        thumbnail.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
            FrameLayout.LayoutParams(size, size))
        thumbnail.addView(ImageView(context).apply { id = R.id.filter_item_download_iv },
            FrameLayout.LayoutParams(size / 3, size / 3, Gravity.BOTTOM or Gravity.END))
        cell.addView(thumbnail, LinearLayout.LayoutParams(size, size))
        cell.addView(TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 11f
            gravity = Gravity.CENTER
        })
        cell.addView(ItemView(context).apply { id = R.id.status_view },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return FilterViewHolder(cell) { filter, state -> clickListener.invoke(filter, state) }
    }

    open fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        filterBean: FilterItem,
        filterState: FilterDownloadState
    ) {
        val cell = holder.itemView as? LinearLayout ?: return
        (holder as? FilterViewHolder)?.let {
            it.filter = filterBean
            it.filterState = filterState
            it.resetDownloadState()
            it.ivDownload.visibility =
                if (filterState == FilterDownloadState.FILTER_STATE_NOT_DOWNLOAD) View.VISIBLE else View.GONE
        }
        ((cell.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ImageView)?.setImageURI(filterBean.thumbnailFileUri)
        (cell.getChildAt(1) as? TextView)?.text = filterBean.name
        cell.isSelected = filterBean.id == getSelectedFilter()?.id
        // A filter still to download is dimmed until it is on the device.
        cell.alpha = if (filterState == FilterDownloadState.FILTER_STATE_DOWNLOAD_SUCCESS) 1f else 0.6f
    }

    private fun stateOf(filter: FilterItem): FilterDownloadState =
        states[filter] ?: FilterDownloadState.FILTER_STATE_UNKNOWN

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyChanged() {
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
