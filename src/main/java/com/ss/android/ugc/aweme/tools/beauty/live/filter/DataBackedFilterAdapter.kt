/*
 * Implements FilterAdapter on top of a FilterDataStore built from the constructor key, and each
 * call forwards straight to that store.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.filter

import com.ss.android.ugc.aweme.filter.FilterItem
import com.ss.android.ugc.aweme.tools.beauty.live.data.FilterDataSource
import com.ss.android.ugc.aweme.tools.beauty.live.data.FilterDataStore

class DataBackedFilterAdapter(key: String) : FilterAdapter {
    private val dataSource: FilterDataSource = FilterDataStore(key)

    override fun getIntensity(filter: FilterItem, defaultVal: Float): Float {
        // Only resId is passed to the store, so two items with the same resId share intensity and
        // reset state.
        return dataSource.getIntensity(filter.resId, defaultVal)
    }

    override fun getFilterPath(filter: String?): String? {
        return dataSource.getFilterPath(filter)
    }

    override fun resetFilter(filter: FilterItem) {
        dataSource.resetFilter(filter.resId)
    }

    override fun setIntensity(filter: FilterItem, value: Float) {
        dataSource.setIntensity(filter.resId, value)
    }

}
