package com.ss.android.ugc.aweme.profile.ui

import android.view.View
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment

/**
 * Base of the lists shown as tabs of a profile or favourites page. The page asks a tab to load
 * (refreshList) when it is shown; a tab created while shown loads as soon as its view is made.
 */
abstract class ProfileListFragment : AmeBaseFragment() {

    /** Whether the tab loads its list in onViewCreated; the host clears it for tabs not yet shown. */
    var shouldLoadOnViewCreated: Boolean = true

    /** The scrolling list of the tab. */
    abstract fun getListView(): View

    open fun isLoadMoreEnabled(): Boolean = false

    /** Loads the list, if it was not loaded yet. */
    abstract fun refreshList()

    /** The tab was refreshed while its list was empty. */
    abstract fun onEmptyRefresh()

    open fun findViewById(id: Int): View? = view?.findViewById(id)
}
