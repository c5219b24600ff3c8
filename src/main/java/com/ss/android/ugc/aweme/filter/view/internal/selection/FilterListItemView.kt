/*
 * Extends the filter list so that the selected item shows a checked marker. Selection and download
 * state come from two view models built over the same lifecycle owner and repository, and the
 * selection one also gets the optional effect loader. The base list creates and binds each item
 * first. This class then adds the marker when a holder is made and sets the marker's visibility on
 * every bind.
 */
package com.ss.android.ugc.aweme.filter.view.internal.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.filter.repository.model.FilterDownloadState
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListView
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewSelectionViewModel
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewStateViewModel
import kotlin.jvm.functions.Function2

class FilterListItemView(recyclerView: RecyclerView,
                         lifecycleOwner: LifecycleOwner,
                         repository: FilterRepository,
                         selectionManager: FilterEffectLoader?): FilterListView(
        recyclerView,
        lifecycleOwner,
        FilterListViewSelectionViewModel(lifecycleOwner, repository, selectionManager),
        FilterListViewStateViewModel(lifecycleOwner, repository)) {

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int,
        clickListener: Function2<@ParameterName(name = "filter") FilterItem, @ParameterName(name = "filterDownloadState") FilterDownloadState, Unit>
    ): RecyclerView.ViewHolder {
        val holder = super.createViewHolder(parent, viewType, clickListener)
        holder.itemView.findViewById<ViewGroup>(R.id.btn_filter_item)?.apply {
            // The marker is added once per holder rather than on each bind, and it takes the
            // container's layout params because attachToRoot is false.
            LayoutInflater.from(parent.context).inflate(R.layout.view_filter_checked, this, false)
                .also { addView(it) }
        }

        return holder
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        filterBean: FilterItem,
        filterState: FilterDownloadState
    ) {
        super.bindViewHolder(holder, position, filterBean, filterState)
        holder.itemView.findViewById<View>(R.id.btn_toggle_checked)?.run {
            val id = filterBean.id
            // Every branch sets visibility because recycled holders keep their last value. For
            // example, position 0 stays hidden even when it is selected, and position 3 is shown
            // only if its id matches the selected filter's id.
            visibility =
                if (position == 0) View.GONE
                else if (id == getSelectedFilter()?.id) View.VISIBLE
                else View.GONE
        }
    }
}
