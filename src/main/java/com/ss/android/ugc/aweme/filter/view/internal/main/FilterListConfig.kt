package com.ss.android.ugc.aweme.filter.view.internal.main

import android.widget.SeekBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.view.style.StyleFactory

/**
 * A configuration class to change settings of list of filters
 *
 * @property seekBarListener a callback used to make changes to seekbar
 * @property filterListViewConfig a config used to make changes to the filter list view
 */
class FilterListConfig(
    var styleListener: ((StyleFactory) -> Unit)? = null,
    var enabled: Boolean = true,
    var itemAnimator: RecyclerView.ItemAnimator? = DefaultItemAnimator(),
    var seekBarListener: ((SeekBar) -> Unit)? = null,
    var tabLayoutListener: ((TabLayout) -> Unit)? = null,
    var filterListViewConfig: FilterListStyle = FilterListStyle()
)
