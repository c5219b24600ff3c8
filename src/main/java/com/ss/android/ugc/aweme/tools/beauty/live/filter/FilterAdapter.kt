/*
 * Declares per-filter intensity reads and writes, filter path lookup and reset, which the
 * composite and data-backed adapters implement.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.filter.FilterItem

interface FilterAdapter {
    fun getIntensity(filter: FilterItem, defaultVal: Float): Float
    fun setIntensity(filter: FilterItem, value: Float)
    fun getFilterPath(filter: String?): String?
    fun resetFilter(filter: FilterItem)
}
