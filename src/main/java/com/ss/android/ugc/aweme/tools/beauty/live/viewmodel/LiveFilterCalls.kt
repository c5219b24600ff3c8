package com.ss.android.ugc.aweme.tools.beauty.live.viewmodel

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.tools.beauty.live.filter.CompositeFilterAdapter

/** The filter's kept intensity, or [value] (its config's default) when none was kept. */
fun CompositeFilterAdapter.getIntensity(filter: FilterItem, value: Int): Float =
    getIntensity(filter, value.toFloat())
