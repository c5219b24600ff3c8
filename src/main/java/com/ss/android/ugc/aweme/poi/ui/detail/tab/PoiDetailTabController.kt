/*
 * Builds and drives the tab strip and view pager of a POI detail screen. bindData must run first:
 * it creates a DefaultTabImpl from the model, installs that impl's pager adapter and flushes any
 * pending placeholder event. Only when the impl reports tabs does setupTabs wire the navigator,
 * the page-change listener, the initial selection and scroll exposure. Page selections update
 * currentTabIndex and selectedTabId, post a page-key event and start exposure polling, while
 * ignoreSelection and userTabSelect tell the listener whether a change came from setup or from a
 * tap. checkIndicatorPosition is polled as the page scrolls and refreshes visible items once each
 * time the strip comes into view.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiModel
import com.ss.android.ugc.aweme.poi.pagekey.PoiPageKeyEvent
import com.ss.android.ugc.aweme.poi.ui.detail.PoiDetailPlaceholder
import com.ss.android.ugc.aweme.poi.ui.detail.TabScrollExposure
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.CommonNavigator
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.IndicatorView
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.LinePagerIndicator
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.MagicIndicator
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.MagicIndicatorHelper
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.ColorTitleView
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.NavigatorAdapter
import com.ss.android.ugc.aweme.poi.ui.detail.indicator.TitleView
import com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout
import com.ss.android.ugc.aweme.utils.EventBusUtils

/**
 * 管理Tab相关元素，包括tab动画，tab曝光。
 */
class PoiDetailTabController(
    private val activity: FragmentActivity,
    private val viewRoot: View,
    val poiDetail: PoiDetail,
    private val poiBundle: PoiBundle,
    private val poiSimpleBundle: PoiParams,
    private val shootStateListener: ShootStateListener,
    private val topBarHeight: () -> Int,
    private val statusBarHeight: () -> Int,
    private val anchorHeight: () -> Int,
    private val updateIndicatorDivider: (Boolean) -> Unit,
    private val hasAweme: (Boolean) -> Unit,
) {

    private val tabsIndicator: MagicIndicator = viewRoot.findViewById(R.id.tabs_indicator)
    private val titleDivider: View = viewRoot.findViewById(R.id.title_divider)
    private val contentDivider: View = viewRoot.findViewById(R.id.content_divider)

    val viewPager: ViewPager = viewRoot.findViewById(R.id.tabs_viewpager)
    val appBar: AppBarLayout = viewRoot.findViewById(R.id.app_bar)
    private lateinit var mPageAdapter: PagerAdapter
    /**
     * Both are assigned only in bindData, so any lambda that reads them first, such as the web
     * view supplier given to scrollHelper, throws before that.
     */
    private lateinit var mTabImpl: TabImpl
    var tabMode = false
        private set
    private var bound = false       // 数据是否完成绑定
    /**
     * Consumed by the next onPageSelected call, which resets it whether or not it suppressed the
     * callback.
     */
    var ignoreSelection = false
    var selectedTabId: Long = 0
    private var hasTabs = false
    /**
     * Only acted on once bound is true; it is not cleared after posting.
     */
    var pendingEvent = false
    private val scrollListener = object : AppBarLayout.a {
        override fun a(view: View?, offset: Int) {
            scrollHelper.onAppBarOffsetChange(view, offset)
        }
    }

    /**
     * The threshold is computed once at construction, so later changes in bar heights are not
     * picked up.
     */
    val scrollHelper = TabScrollExposure(topBarHeight() + statusBarHeight()) { mTabImpl.webView() }

    /** 判断是否刷新过当前显示的Tab */
    private var refreshPosted = false
    private var indicatorVisible = false
    var currentTabIndex = 0         // 用于监听tab变化
    var userTabSelect = false

    /**
     * Converts the bundle's detailTab to a Long and returns the index of the first tab with that
     * id, or the given fallback when none matches.
     */
    private fun findTabIndex(default: Int): Int {
        val detailTab: Long? = poiBundle.detailTab?.toLong()
        poiDetail.poiAwemeTabs.forEachIndexed { index, poiAwemeTab ->
            if (poiAwemeTab.id == detailTab) {
                return index
            }
        }
        return default
    }

    private fun setupTabs() {
        tabMode = true
        titleDivider.visibility = View.GONE
        contentDivider.visibility = View.VISIBLE
        // The inset is twice the top bar height plus the status bar height.
        appBar.setTopInset(2 * topBarHeight() + statusBarHeight())
        val tabSize = (poiDetail.poiAwemeTabs?.size ?: 0)
        val showDivider =
            poiDetail.poiStruct?.isAdminArea == true || tabSize > 3
        updateIndicatorDivider(showDivider)

        val navigator = CommonNavigator(activity)
        navigator.setAdjustMode(tabSize <= 3)
        navigator.setAdapter(object : NavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from the adapter rather than tabSize, which is why icon lookup
                // below also checks index < tabSize.
                return mPageAdapter.count
            }

            override fun getIndicator(context: Context): IndicatorView {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(1)
                indicator.setColors(context.resources.getColor(R.color.poi_tab_indicator))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): TitleView {
                val view = ColorTitleView(context)
                view.setNormalColor(ContextCompat.getColor(context, R.color.discover_loading_text))
                view.setSelectedColor(ContextCompat.getColor(context, R.color.poi_tab_title_selected))
                view.setText(mPageAdapter.getPageTitle(index))
                view.setTitleTextSize(1, 15f)
                // Extra 12dp side padding is only added when adjust mode is off, that is, with
                // more than three tabs.
                if (!navigator.adjustMode) {
                    view.setPaddingLeftAndRight(UIUtils.dip2Px(context, 12f).toInt())
                }
                if (!CollectionUtils.isEmpty(poiDetail.poiAwemeTabs) && index < tabSize) {
                    poiDetail.poiAwemeTabs[index]?.icon?.let {
                        view.setIcon(it)
                    }
                }

                view.setOnClickListener {
                    // Tapping the already selected tab does nothing; otherwise userTabSelect marks
                    // the coming selection as user-driven.
                    if (currentTabIndex != index) { // tab切换不一定来自于用户主动点击
                        userTabSelect = true
                        viewPager.currentItem = index
                    }
                }
                return view
            }

        })
        if (tabSize <= 3) {
            val padding = UIUtils.dip2Px(activity, 16f).toInt()
            navigator.setLeftPadding(padding)
            navigator.setRightPadding(padding)
            // tab数量 <= 3 的情况下不应该对齐，还是应该均分
            navigator.setAlignToTitle(false)

        }
        tabsIndicator.setNavigator(navigator)
        MagicIndicatorHelper.bind(tabsIndicator, viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Both flags are reset on every selection, so each one only ever affects a single
                // callback.
                if (!ignoreSelection) {
                    mTabImpl.onTabSelected(userTabSelect, position)
                }
                ignoreSelection = false
                userTabSelect = false
                currentTabIndex = position

                poiDetail.poiAwemeTabs?.apply {
                    // An out-of-range position leaves selectedTabId unchanged and posts no event.
                    if (position in indices) {
                        selectedTabId = this[position].id ?: 0L
                        EventBusUtils.post(PoiPageKeyEvent(selectedTabId))
                        scrollHelper.startPolling()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        if (tabSize > 3) {
            // With more than three tabs, up to five pages on each side of the current one stay
            // alive.
            viewPager.offscreenPageLimit = 5
        }
        // A tab matching the bundle's detailTab wins, then the first tab with defaultTab == 1,
        // then 0. For tabs [A, B(default), C] with detailTab equal to C's id the result is 2, and
        // with no match it is 1.
        val defaultTabIndex = findTabIndex(findDefaultTabIndex())
        // Index 0 is skipped because the pager already starts there; setting ignoreSelection
        // without a selection callback would leave it set and swallow the next real selection.
        if (defaultTabIndex > 0) {
            // 设置初始选中项不要触发选中回调
            ignoreSelection = true
            viewPager.setCurrentItem(defaultTabIndex, false)
        }

        // 吸顶时，直接吸到 Tab
        if (poiBundle.ceiling?.toInt() == 1) {
            // Posted so the call runs after the current layout pass rather than during setup.
            appBar.post {
                appBar.a(false, true)
            }
        }
        scrollHelper.also {
            it.bindTabIndicator(tabsIndicator, viewRoot)
            it.setOffsetListener(scrollListener)
            // Polling is skipped unless the selected tab id is 102 and the tab impl currently has
            // a web view.
            it.setSkipCondition { selectedTabId != 102L || mTabImpl.webView() == null }
        }
    }

    private fun findDefaultTabIndex(): Int {
        // Returns 0 when the list is null or no tab has defaultTab == 1.
        poiDetail.poiAwemeTabs?.forEachIndexed { index, poiAwemeTab ->
            if (poiAwemeTab.defaultTab == 1) {
                return index
            }
        }
        return 0
    }

    fun dispatchPendingEvent() {
        // Lets callers set pendingEvent before data arrives; bindData calls this again once bound.
        if (bound && pendingEvent) {
            EventBusUtils.post(PoiDetailPlaceholder())
        }
    }

    fun bindData(data: PoiModel?) {
        // True only for non-null data that is not empty; null data yields false and is still
        // passed to the adapter factory.
        val isBound = data?.isDataEmpty() == false
        if (isBound) {
            PoiTabDataHelper.markTab(data)
        }

        mTabImpl =
            DefaultTabImpl(activity, poiDetail, poiBundle, poiSimpleBundle, isBound, shootStateListener)
        hasTabs = mTabImpl.hasTabs()
        mPageAdapter = mTabImpl.createPagerAdapter(data)
        viewPager.adapter = mPageAdapter
        bound = true
        // Runs before setupTabs, so the placeholder event can go out before the tab listeners
        // exist.
        dispatchPendingEvent()

        // Without tabs the indicator is hidden and setupTabs never runs, so tabMode stays false.
        if (hasTabs) {
            setupTabs()
        } else {
            tabsIndicator.visibility = View.GONE
        }
    }

    fun checkIndicatorPosition() {
        // Also guards the lateinit mTabImpl, since hasTabs is only true after bindData.
        if (!hasTabs) return
        val pos = IntArray(2)
        tabsIndicator.getLocationInWindow(pos)
        // At or above the anchor the strip counts as pinned, and both flags are left unchanged.
        // With an anchor of 200 and a root height of 1800, a y of 150 returns here, a y of 900
        // posts one refresh, and a y of 1900 resets refreshPosted.
        if (pos[1] <= anchorHeight()) return

        indicatorVisible = pos[1] < viewRoot.height
        if (indicatorVisible) {
            if (!refreshPosted) {
                refreshPosted = true
                // Posted so visibleItems is read after the indicator's pending layout;
                // refreshPosted prevents a second post until the strip leaves view again.
                tabsIndicator.post {
                    mTabImpl.showTopItems(tabsIndicator.visibleItems)
                }
            }
        } else {
            refreshPosted = false
        }
    }

    companion object
}
