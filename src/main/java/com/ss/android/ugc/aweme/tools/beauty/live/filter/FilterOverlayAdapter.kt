package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.filter.FilterItem

/**
 * Optional layer over a [FilterAdapter].
 * - its getters replace the base adapter's results when set
 * - its setters run before the base adapter's
 */
interface FilterOverlayAdapter {
    /**
     * Returns a non-null Float, so a set overlay's intensity always replaces the base result.
     */
    fun getIntensity(filter: FilterItem, defaultVal: Float): Float
    fun setIntensity(filter: FilterItem, value: Float)
    /**
     * A set overlay's path is used even when it is null.
     */
    fun getFilterPath(filter: String?): String?
    fun resetFilter(filter: FilterItem)
}
