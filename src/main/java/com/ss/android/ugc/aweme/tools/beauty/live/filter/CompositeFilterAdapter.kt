/*
 * Combines a required base FilterAdapter with an optional overlay. Reads prefer the overlay, while
 * writes and resets reach the overlay first and then the base, so both get updated.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.filter.FilterItem

class CompositeFilterAdapter(var base: FilterAdapter) : FilterAdapter {
    var overlay: FilterOverlayAdapter? = null
    override fun getIntensity(filter: FilterItem, defaultVal: Float): Float {
        // The base is read only when no overlay is set.
        return overlay?.getIntensity(filter, defaultVal) ?: base.getIntensity(filter, defaultVal)

    }

    override fun getFilterPath(filter: String?): String? {
        overlay?.let { return it.getFilterPath(filter) }
        return base.getFilterPath(filter)
    }

    override fun resetFilter(filter: FilterItem) {
        overlay?.resetFilter(filter)
        base.resetFilter(filter)
    }

    override fun setIntensity(filter: FilterItem, value: Float) {
        overlay?.setIntensity(filter, value)
        base.setIntensity(filter, value)
    }

}
