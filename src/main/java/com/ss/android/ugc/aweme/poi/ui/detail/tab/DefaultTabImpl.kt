/*
 * Implements TabImpl over a tab list that is fixed when the object is built. createPagerAdapter
 * builds the pager from those tabs and keeps the adapter, so webView can later reach its
 * cross-platform fragment. onTabSelected and showTopItems map pager positions back to tabs and log
 * an event per tab.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiModel
import com.ss.android.ugc.aweme.poi.model.PoiTabInfo
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils

/**
 * The tabs the detail names (poi_aweme_tabs), or one videos tab when it names none. A strip shows
 * when there are two or more. Choosing and showing tabs is logged with the tab's name.
 */
class DefaultTabImpl(
    private val activity: FragmentActivity,
    private val poiDetail: PoiDetail,
    private val poiBundle: PoiBundle,
    private val poiSimpleBundle: PoiParams,
    private val hasAweme: Boolean,
    private val shootStateListener: ShootStateListener
) : TabImpl {
    /**
     * Never empty, so position 0 always has a tab. When the detail lists no tabs, one entry with
     * id 0 and type 1 is used, and hasTabs then returns false.
     */
    private val tabs: List<PoiTabInfo> = poiDetail.poiAwemeTabs.orEmpty().ifEmpty { listOf(PoiTabInfo(id = 0L, tabType = 1)) }
    private var adapter: PoiMultiTabPagerAdapter? = null

    override fun hasTabs(): Boolean = tabs.size > 1

    override fun createPagerAdapter(data: PoiModel?): PagerAdapter {
        val pager = PoiMultiTabPagerAdapter(tabs, hasTabs(), poiBundle, poiSimpleBundle, poiDetail, shootStateListener,
            hasAweme, activity.supportFragmentManager)
        // Kept only for webView. Until this method runs, webView returns null.
        adapter = pager
        return pager
    }

    override fun onTabSelected(byUser: Boolean, position: Int) {
        // Positions outside the list are ignored and nothing is logged.
        val tab = tabs.getOrNull(position) ?: return
        PoiEventUtils.logEvent(poiBundle, "click_poi_tab", EventBuilder.newBuilder()
            .appendParam("enter_from", "poi_page")
            .appendParam("tab_name", tab.name)
            .appendParam("enter_method", if (byUser) "click" else "slide"))
    }

    override fun showTopItems(positions: List<Int>) {
        // Out-of-range positions are dropped. A position repeated in the list is logged once for
        // each time it appears.
        positions.mapNotNull { tabs.getOrNull(it) }.forEach { tab ->
            PoiEventUtils.logEvent(poiBundle, "show_poi_tab", EventBuilder.newBuilder()
                .appendParam("enter_from", "poi_page")
                .appendParam("tab_name", tab.name))
        }
    }

    override fun webView(): CrossPlatformWebView? = adapter?.crossPlatformFragment?.webView
}
