package com.ss.android.ugc.aweme.filter.view.list

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable

/**
 * The filter panel's tab bar as the filter list drives it: extra tabs (the filter box entrance) are
 * added with a tag, and a click on one of them reports that tag.
 */
interface FilterController {

    /** Adds a tab showing view; a click on it emits tag from tabClicks(). */
    fun addTab(view: View, tag: Any)

    /** The tags of the added tabs, one for each click. */
    fun tabClicks(): Observable<Any>

    /** The view group the tabs live in (for layout params of new tab views). */
    fun tabContainer(): ViewGroup
}
