package com.ss.android.ugc.aweme.poi.ui.detail.tab

import androidx.viewpager.widget.PagerAdapter
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.poi.model.PoiModel

/**
 * The tabs of a POI detail page: their pages, and what the page does when one is chosen or shown.
 */
interface TabImpl {
    /** Whether the page shows a tab strip (more than one tab). */
    fun hasTabs(): Boolean

    /** The pages of the tabs; data is the videos the page loaded (null or empty: none). */
    fun createPagerAdapter(data: PoiModel?): PagerAdapter

    /** A tab was chosen, by the user (a tap on its title) or by swiping. */
    fun onTabSelected(byUser: Boolean, position: Int)

    /** The tab titles at these positions came into view. */
    fun showTopItems(positions: List<Int>)

    /** The web tab's view, once that tab was made. */
    fun webView(): CrossPlatformWebView?
}
