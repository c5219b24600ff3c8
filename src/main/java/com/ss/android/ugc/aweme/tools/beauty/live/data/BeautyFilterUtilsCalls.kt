package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.ss.android.ugc.aweme.filter.FilterItem

/** The live panel's filter helpers called as [BeautyFilterUtils.isNoneItem] and [BeautyFilterUtils.filterExtra]. */
object BeautyFilterUtils {
    @JvmStatic
    fun isNoneItem(filter: FilterItem?): Boolean = filter != null && filter.isNoneItem()

    /** The filter's extra, or null for no filter, no extra or an extra that is not JSON. */
    @JvmStatic
    fun filterExtra(filter: FilterItem?): FilterExtra? =
        try {
            filter?.filterExtra()
        } catch (e: com.google.gson.JsonParseException) {
            null
        }
}
