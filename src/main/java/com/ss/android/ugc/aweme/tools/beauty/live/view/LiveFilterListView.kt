package com.ss.android.ugc.aweme.tools.beauty.live.view

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListSource
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListView
import com.ss.android.ugc.aweme.filter.view.internal.main.SelectedFilterSource

/** The live panel's filter list: the filter panel's list, choosing through the live selection model. */
class LiveFilterListView(
    recyclerView: RecyclerView,
    lifecycleOwner: LifecycleOwner,
    selectionSource: SelectedFilterSource,
    stateSource: FilterListSource
) : FilterListView(recyclerView, lifecycleOwner, selectionSource, stateSource)
