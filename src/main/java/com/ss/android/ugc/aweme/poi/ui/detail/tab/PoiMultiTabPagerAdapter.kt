/*
 * Gives the POI detail pager one fragment per tab, built when LazyFragmentPagerAdapter calls
 * getItem for a position. getItem reads the tab's tabType to choose a video feed, an outer-link
 * cross-platform page or a rate feed. Every feed gets the same poiDetail, poiBundle and
 * shootStateListener from the constructor. When multiTab is false, only position 0 exists. Each
 * method first asks PatchProxy, and when that redirect reports the call as supported, its result
 * is returned and the body is skipped.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment
import com.ss.android.ugc.aweme.lego.lazy.LazyFragmentPagerAdapter
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiTabInfo
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailCrossPlatformFragment
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailCrossPlatformFragment.CrossPlatformFragmentFactory
import com.ss.android.ugc.aweme.poi.ui.detail.multirows.MultiRowsProvider
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.utils.PoiUtils
import java.io.Serializable

class PoiMultiTabPagerAdapter(
    private val tabList: List<PoiTabInfo>,
    private val multiTab: Boolean,
    private val poiBundle: PoiBundle,
    private val poiSimpleBundle: PoiParams,
    private val poiDetail: PoiDetail,
    private val shootStateListener: ShootStateListener,
    private val hasAweme: Boolean,
    fm: FragmentManager
) : LazyFragmentPagerAdapter(fm) {

    /**
     * Position is never used, so every aweme-list tab gets a feed for poiSimpleBundle.poiId. The
     * page label is set on the shared poiSimpleBundle object itself, so every other holder of that
     * object sees the change. The MultiRowsProvider receives poiDetail before the fragment is
     * created.
     */
    private fun createAwemeListFragment(): AmeBaseFragment {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 153622)
        if (proxyResult.isSupported) {
            return (proxyResult.result as AmeBaseFragment)
        }
        var multiRowsProvider = MultiRowsProvider(poiSimpleBundle, false)
        multiRowsProvider.setMPoiDetail(poiDetail)
        poiSimpleBundle.setPageLabel("poi_page")
        var result =
            DetailAwemeListFragment.newInstance(4, "poi_page", poiSimpleBundle.poiId, false, "", "poi_page", multiRowsProvider)
        result.fromPoiDetail = true
        result.embeddedInPoiTab = true
        return result
    }

    private fun createTabFragment(position: Int): AmeBaseFragment {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 153621)
        if (proxyResult.isSupported) {
            return (proxyResult.result as AmeBaseFragment)
        }
        return if (shouldShowAwemeList()) createAwemeListFragment() else createStaggeredFeedFragment(position)
    }

    private fun shouldShowAwemeList(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 153624)
        // A feed style of 0 gives the staggered grid, and any other value, such as 1 or -1, gives
        // the aweme list.
        return if (proxyResult.isSupported) (proxyResult.result as Boolean) else if (PoiUtils.getFeedStyle() != 0) true else false
    }

    private fun createStaggeredFeedFragment(position: Int): PoiStaggeredGridFeedFragment {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 153619)
        if (proxyResult.isSupported) {
            return (proxyResult.result as PoiStaggeredGridFeedFragment)
        }
        var bundle = Bundle()
        bundle.putSerializable("KEY_POI_DETAIL", poiDetail as Serializable)
        bundle.putBoolean("KEY_HAS_AWEME", hasAweme)
        // Only the first tab is told to use the cache, so position 2, for example, gets false.
        bundle.putBoolean("KEY_USE_CACHE", position == 0)
        bundle.putSerializable("KEY_TAB_VALUE", tabList[position])
        val fragment =
            CoordinateUtils.createFragment<PoiStaggeredGridFeedFragment>(poiBundle, PoiStaggeredGridFeedFragment::class.java, bundle)
        // The grid fragment's touch and scroll listeners report back through this listener.
        fragment.setShootStateListener(shootStateListener)
        return fragment
    }

    override fun getItem(container: ViewGroup?, position: Int): Any {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(container, position), this, patchRedirect, false, 153616)
        if (proxyResult.isSupported) {
            return (proxyResult.result as AmeBaseFragment)
        }
        // tabType 1 and any type not listed here, such as 0 or 4, go to createTabFragment. Type 2
        // gives an outer-link page, and type 3 builds a rate feed inline.
        when (tabList[position].tabType) {
            1 -> {
                return createTabFragment(position)
            }
            2 -> {
                return getOuterLink(position)
            }
            3 -> {
                // The rate-feed branch has its own redirect check under a separate id, which can
                // supply the fragment for this case alone.
                val rateResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 153617)
                if (rateResult.isSupported) {
                    return (rateResult.result as PoiRateFlowFeedFragment)
                }
                var bundle = Bundle()
                bundle.putSerializable("KEY_POI_DETAIL", poiDetail as Serializable)
                // Here hasAweme is stored as KEY_HAS_INDICATOR rather than KEY_HAS_AWEME, and no
                // cache flag or tab value is passed.
                bundle.putBoolean("KEY_HAS_INDICATOR", hasAweme)
                val fragment = CoordinateUtils.createFragment<PoiRateFlowFeedFragment>(
                    poiBundle,
                    PoiRateFlowFeedFragment::class.java,
                    bundle
                )
                val listener = shootStateListener
                // The listener assignment goes through PoiFlowFeedFragment's redirect, and the
                // field is set only when that redirect does not take the call.
                if (!PatchProxy.proxy(arrayOf<Any?>(listener), fragment, PoiFlowFeedFragment.patchRedirect, false, 153507).isSupported) {
                    fragment.shootStateListener = listener
                }
                return fragment
            }
        }
        return createTabFragment(position)
    }

    override fun getCount(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 153615)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Int)
        }

        // For example, five tabs with multiTab false give a count of 1, so only tabList[0] is ever
        // requested.
        if (multiTab) {
            return tabList.size
        }
        return 1
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the most recently created outer-link fragment whose tab id is 102. It stays null until
     * such a tab is created, and each later creation replaces it.
     */
    var crossPlatformFragment: PoiDetailCrossPlatformFragment? = null
    private fun getOuterLink(position: Int): PoiDetailCrossPlatformFragment {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 153620)
        if (proxyResult.isSupported) {
            return (proxyResult.result as PoiDetailCrossPlatformFragment)
        }
        var crossPlatform = createCrossPlatformFragment(getSchema(position))
        // A null id never equals 102L, so outer-link tabs without an id are not kept.
        if (getId(position) == 102L) {
            crossPlatformFragment = crossPlatform
        }
        return crossPlatform
    }

    private fun createCrossPlatformFragment(path: String): PoiDetailCrossPlatformFragment {
        val factory = CrossPlatformFragmentFactory
        // The check uses the factory's redirect rather than this adapter's, and passes path and
        // poiBundle.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(path, poiBundle), factory, CrossPlatformFragmentFactory.patchRedirect, false, 152877)
        if (proxyResult.isSupported) {
            return (proxyResult.result as PoiDetailCrossPlatformFragment)
        }
        val fragment = PoiDetailCrossPlatformFragment()
        val bundle = Bundle()
        // A tab whose schemaUrl is null arrives here with an empty url.
        bundle.putString("url", path)
        bundle.putSerializable("poi_bundle", poiBundle as Serializable)
        fragment.arguments = bundle
        return fragment
    }

    private fun getSchema(position: Int): String {
        return tabList[position].schemaUrl ?: ""
    }

    private fun getId(position: Int): Long? {
        return tabList[position].id
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(position), this, patchRedirect, false, 153625)
        if (proxyResult.isSupported) {
            return (proxyResult.result as CharSequence?)
        }
        return tabList[position].name as CharSequence?
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(view, obj), this, patchRedirect, false, 153623)
        if (proxyResult.isSupported) {
            return (proxyResult.result as Boolean)
        }
        // This is an identity check against the fragment's root view. A fragment whose view does
        // not exist yet returns null and so never matches.
        return (obj as Fragment).view === view
    }
}
