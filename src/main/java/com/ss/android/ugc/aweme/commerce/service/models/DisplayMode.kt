package com.ss.android.ugc.aweme.commerce.service.models

/**
 * What a SKU chooser shows and keeps for its page: the mode (0 sold out, 1 on sale, 4 the SKU
 * panel's default), the chosen value ids and the count.
 */
open class DisplayMode(val mode: Int) {
    var currentCount: Int = 1
    var checkedIds: Array<out String?>? = null

    fun updateCheckedIds(ids: Array<out String?>?) {
        checkedIds = ids?.copyOf()
    }

    fun updateCheckedIds(ids: Array<out String?>?, count: Int) {
        updateCheckedIds(ids)
        currentCount = count
    }

    /** The chooser's selection changed. */
    fun onSpecChanged(ids: Array<out String?>?) = updateCheckedIds(ids)
}
