/*
 * Presents the header of a POI detail page. It binds the header views, shows or hides the upload
 * entry, and sizes the banner area. It passes tip, coupon, divider and acts-flipper calls on to
 * the structure-info widget inside the header widget group. It also drives a looping top-image
 * banner with a "page/total" indicator and a full-screen preview. bindView must run first because
 * it fills the lateinit view fields; showPoiDetail supplies the detail that the banner's map click
 * reads.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.discover.helper.ViewPagerAutoScroller
import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.InfiniteLoopPoiBannerAdapter
import com.ss.android.ugc.aweme.poi.adapter.PoiBannerAdapter
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiBannerViewHolder
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper
import com.ss.android.ugc.aweme.poi.preview.PreviewLauncher
import com.ss.android.ugc.aweme.poi.ui.PoiRouteActivity
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter
import com.ss.android.ugc.aweme.poi.ui.coupon.PoiCouponLayout
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiHeaderWidgetGroup
import com.ss.android.ugc.aweme.poi.utils.PoiAdUtils
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.poi.widget.PoiActsFlipperView
import com.ss.android.ugc.aweme.utils.RtlUtils
import java.util.Collections
import kotlin.math.ceil

/**
 * Implements PoiDetailTabView by writing straight to views found in bindView, keeping only the
 * banner list, adapter, preview helper and listener as state between calls.
 */
class PoiTabHeaderPresenter : PoiDetailTabView {
    private lateinit var fragment: AmeBaseFragment
    var activity: Activity? = null
    private lateinit var headerWidgetGroup: PoiHeaderWidgetGroup
    var poiParams: PoiParams? = null
    var poiDetail: PoiDetail? = null
    private lateinit var uploadEntry: View
    private lateinit var bannerContainer: RelativeLayout
    private lateinit var paddedContainer: View

    /**
     * Internal so code outside this class can reach the pager; the banner click also checks its
     * visibility to choose between the map page and the image preview.
     */
    internal lateinit var viewPager: ViewPager
    private var bannerAdapter: PoiBannerAdapter? = null
    /**
     * Holds the last non-empty list given to showTopItems; it stays null until then, so
     * updateIndicator does nothing before the first banners arrive.
     */
    var banners: List<PoiHeaderItem>? = null
    private lateinit var indicatorText: DmtTextView
    /**
     * Created on the first banner click and reused by every later click.
     */
    internal var previewHelper: PoiPreviewHelper? = null
    private var scrollHelper: ViewPagerAutoScroller? = null
    /**
     * Kept so the next showTopItems call can detach it before attaching a new listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    // The header's views, from the page's header layout (poi_tab_header).
    fun bindView(fragment: AmeBaseFragment, root: View) {
        // Every lateinit field read by the other methods is assigned here, so calling any of them
        // before this throws.
        this.fragment = fragment
        activity = fragment.activity
        headerWidgetGroup = root.findViewById(R.id.poi_header_widget_group)
        uploadEntry = root.findViewById(R.id.poi_upload_entry)
        bannerContainer = root.findViewById(R.id.poi_banner_container)
        paddedContainer = root.findViewById(R.id.poi_tab_header)
        viewPager = root.findViewById(R.id.poi_banner_pager)
        indicatorText = root.findViewById(R.id.poi_banner_indicator)
    }

    /**
     * Takes a 1-based page number: with 5 banners, passing 2 formats poi_indicator with 2 and 5.
     */
    fun updateIndicator(text: Int) {
        val list = banners
        if (list == null)
            return
        indicatorText.text = String.format(activity!!.getString(R.string.poi_indicator), text, list.size)
    }

    /**
     * Re-registers the click listener on every call and shows the upload entry only when an
     * extension exists and grants upload permission.
     */
    override fun showPoiDetail(poiDetail: PoiDetail) {
        this.poiDetail = poiDetail
        uploadEntry.setOnClickListener(UploadEntryClickListener(this))
        if (poiDetail.poiExtension != null && poiDetail.poiExtension!!.hasUploadImagePermission) {
            uploadEntry.visibility = View.VISIBLE
        } else {
            uploadEntry.visibility = View.GONE
        }
        // Keeps the existing top padding, zeroes the left and right padding, and sets an 8dp
        // bottom padding converted to pixels.
        paddedContainer.setPadding(0, paddedContainer.paddingTop, 0, UIUtils.dip2Px(paddedContainer.context, 8F).toInt())
    }

    /**
     * Applies the given height in pixels to the banner container by writing its layout params
     * back.
     */
    override fun selectTab(height: Int) {
        val lp = bannerContainer.layoutParams
        lp.height = height
        bannerContainer.layoutParams = lp
    }

    /**
     * When the widget has no tip helper, this call and the two after it do nothing.
     */
    override fun clearTabs() {
        headerWidgetGroup.mPoiStructureInfoWidget.mTipHelper?.dismiss()
    }

    override fun scrollToTab(index: Int) {
        headerWidgetGroup.mPoiStructureInfoWidget.mTipHelper?.setTabIndex(index)
    }

    override fun showTipView(anchorView: View, enterMethod: String) {
        headerWidgetGroup.mPoiStructureInfoWidget.mTipHelper?.showTip(anchorView, true, enterMethod)
    }

    /**
     * The cast to a nullable type means a missing coupon view binds nothing instead of failing.
     */
    override fun showCoupon(couponInfo: CouponInfo) {
        (headerWidgetGroup.mPoiStructureInfoWidget.findCachedViewById(R.id.poi_header_coupon) as PoiCouponLayout?)?.bind(couponInfo)
    }

    override fun bindHeader(data: List<FollowItem>, poiParams: PoiParams?, iCollectionInfoGetter: PoiDetailHeaderInfoPresenter.HeaderInfoListener, joinCouponCallback: CouponPresenter) {
        headerWidgetGroup.bind(data, poiParams, iCollectionInfoGetter, joinCouponCallback)
    }

    override fun hideLoading() {
        val divider = headerWidgetGroup.mPoiStructureInfoWidget.findCachedViewById(R.id.poi_detail_header_divider)
        divider.visibility = View.GONE
    }

    /**
     * bind banners
     */
    override fun showTopItems(list: List<PoiHeaderItem>?) {
        // Returns with no changes if the fragment's view is not valid or the list is null or
        // empty, so earlier banners stay in place.
        if (!fragment.isViewValid || list == null || list.isEmpty())
            return
        banners = list
        scrollHelper = ViewPagerAutoScroller(viewPager)
        ViewCompat.setLayoutDirection(indicatorText, ViewCompat.LAYOUT_DIRECTION_LTR)

        // The indicator is only made visible here, for more than one banner, and nothing in this
        // method hides it again.
        if (list.size > 1) {
            indicatorText.visibility = View.VISIBLE
        }
        viewPager.visibility = View.VISIBLE

        // The adapter and loop wrapper are built once; later calls only push new data through
        // setData below.
        if (bannerAdapter == null) {
            bannerAdapter = PoiBannerAdapter(activity, LayoutInflater.from(activity), poiParams?.poiId, object : PoiBannerViewHolder.BannerListener {
                override fun onClick() {
                    // This method makes the pager visible before it creates the adapter, so the
                    // map-route branch only runs if the pager's visibility has been changed
                    // elsewhere.
                    if (viewPager.visibility != View.VISIBLE) {
                        //打开地图详情页
                        PoiAdUtils.trackAdClick(activity, AwemeService.getService(false).getRawAdAwemeById(poiParams?.awemeId), "map", poiParams?.poiId)
                        PoiRouteActivity.start(activity, poiDetail?.poiStruct, "poi_page", poiParams?.awemeId, true, poiDetail?.aroundHotPoiCount ?: 0)
                        PoiEventUtils.sendEvent("click_map", "click", poiParams)
                    } else {
                        val images = banners
                        if (null != images) {
                            //点击事件
                            PreviewLauncher.launch("top_pic", poiParams)

                            val count = images.size
                            // The medium and large image lists are copied from the banners at the
                            // first click only; later clicks just move the indicator.
                            if (null == previewHelper) {
                                previewHelper = PoiPreviewHelper.create()
                                val mediumImgs = ArrayList<Any>()
                                val largeImgs = ArrayList<Any>()
                                for (model in images) {
                                    mediumImgs.add(model.medium)
                                    largeImgs.add(model.large)
                                }
                                val params = HashMap<String, String>()
                                params["enter_from"] = "poi_page"
                                params["poi_id"] = poiParams?.poiId ?: ""
                                params["page_type"] = "top_pic"
                                params["poi_type"] = poiParams?.poiType ?: ""
                                params["group_id"] = poiParams?.awemeId ?: ""
                                params["previous_page"] = poiParams?.previousPage ?: ""
                                PoiEventUtils.sendEventWithParams(params, poiParams)

                                previewHelper?.show(activity, mediumImgs, largeImgs, viewPager, count, R.id.poi_preview_thumbnail, poiParams?.poiId, params, true, true)
                            }
                            // The modulo turns the looping position into a real index: with 3
                            // banners, the starting position 1073741826 gives 0.
                            previewHelper?.setIndicator("tag_poi_header", viewPager.currentItem % count, count)
                        }
                    }
                }
            })
            // The loop wrapper is given the size of the first list only.
            viewPager.adapter = InfiniteLoopPoiBannerAdapter(bannerAdapter as PagerAdapter?,
                    banners!!.size, true)
            // start near the middle of the looping range so the banner can be swiped both ways
            viewPager.setCurrentItem(viewPager.currentItem + (list.size.toDouble() * ceil(Int.MAX_VALUE / 2.0 / list.size.toDouble())).toInt())
        }

        // The list is reversed in place, and banners refers to the same list, so the indicator and
        // the preview also use the reversed order.
        val isRtl = RtlUtils.isRtl(activity)
        if (isRtl)
            Collections.reverse(list)

        // Auto-scroll is turned off, and the scroller is told how many pages there are.
        scrollHelper?.pageCount = list.size
        scrollHelper?.autoScrollEnabled = false
        bannerAdapter?.setData(list)
        // Detaching the previous listener keeps repeated calls from stacking listeners that would
        // each update the indicator.
        pageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val count = banners!!.size
                // For example, position 1073741827 with 3 banners gives 1073741827 % 3 + 1 = 2.
                updateIndicator(position % count + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Reports only when a swipe settles, not for every scroll frame.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    PreviewLauncher.onScrollIdle(poiParams, "top_pic")
            }
        }.also { viewPager.addOnPageChangeListener(it) }
        if (isRtl) {
            // Jumps to the last index of the reversed list, which is the first banner in the
            // original order.
            viewPager.currentItem = list.size - 1
            // The indicator is 1-based: the last page of the reversed list reads "size/size".
            updateIndicator(list.size)
        } else {
            // In left-to-right layouts, the pager stays on the first banner, so the indicator
            // starts at 1.
            updateIndicator(1)
        }
    }

    /**
     * The non-null cast requires the acts view to exist; otherwise this call, and the stop call in
     * showEmpty, throws.
     */
    override fun refresh() {
        (headerWidgetGroup.mPoiStructureInfoWidget.findCachedViewById(R.id.poi_header_acts) as PoiActsFlipperView).startActsFlipping()
    }

    override fun showEmpty() {
        (headerWidgetGroup.mPoiStructureInfoWidget.findCachedViewById(R.id.poi_header_acts) as PoiActsFlipperView).stopActsFlipping()
    }
}
