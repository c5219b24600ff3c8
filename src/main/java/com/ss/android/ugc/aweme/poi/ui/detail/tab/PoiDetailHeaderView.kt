/*
 * Runs the header of a POI detail screen. It looks up its child views once from the root view at
 * construction. It then answers the PoiDetailTabView callbacks by handing work to the basic-info
 * widget, the detail-info widget and one shared PoiClickHandler. showTopItems fills the background
 * with the first banner's image from the network, or with a local file when there are no banners.
 * showPoiDetail binds both widgets, then switches the similar-locations entry and the dou-hot
 * entry on or off. Each method first calls PatchProxy.proxy with its arguments and skips its own
 * body when the result reports isSupported.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.core.ImageRequests
import com.bytedance.lighten.core.ImageTransform
import com.bytedance.lighten.core.model.UrlListSource
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.app.event.EventMapBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.model.DetailTopLineEntry
import com.ss.android.ugc.aweme.poi.model.PoiAwemeInfo
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem
import com.ss.android.ugc.aweme.poi.ui.PoiClickHandler
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiBasicInfoWidget
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiDetailInfoWidget
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger
import com.ss.android.ugc.aweme.setting.AwemeSettings2
import com.ss.android.ugc.aweme.utils.DebouncedClickListener
import com.ss.android.ugc.aweme.web.WebOfflineConfig
import com.ss.android.ugc.aweme.utils.WebOfflineUtils
import com.ss.android.ugc.aweme.poi.utils.PoiUtils
import java.io.File

/**
 * The constructor arguments are used as follows: rootView only feeds the findViewById lookups
 * below, poiParams is kept for bindHeader and the similar-locations check, and fragment stays
 * public so that DizhuIconClickListener can reach it.
 */
class PoiDetailHeaderView(
    rootView: View,
    fragment: Fragment,
    poiParams: PoiParams?
) : PoiDetailTabView {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Root of the header; selectTab changes its height.
     */
    private val headerLayout: RelativeLayout =
        rootView.findViewById(R.id.poi_detail_header)

    // poi顶部图片
    private val headerBgImage: SmartImageView =
        rootView.findViewById(R.id.poi_header_bg)
    /**
     * Set by showTopItems to the latest non-empty banner list; a null or empty list leaves the
     * previous value in place.
     */
    private var banners: List<PoiHeaderItem>? = null

    // POI基本信息
    private val basicInfoWidget: PoiBasicInfoWidget =
        rootView.findViewById(R.id.poi_basic_info)

    // POI详细信息
    private val detailInfoWidget: PoiDetailInfoWidget =
        rootView.findViewById(R.id.poi_detail_info)
    /**
     * Fallback image, used only when showTopItems gets no banners; it is loaded from a local file
     * URI.
     */
    private val defaultHeaderImage: RemoteImageView =
        rootView.findViewById(R.id.poi_header_default)
    /**
     * Hidden whenever the fallback header path is taken.
     */
    private val bgMaskView: View =
        rootView.findViewById(R.id.poi_bg_header_mask)

    // 豆热icon
    private val douHotContainer: ViewGroup =
        rootView.findViewById(R.id.ll_dou_hot_container)

    // 相似位置
    private val similarLocationsView: View =
        rootView.findViewById(R.id.tv_similar_locations)
    /**
     * Latest PoiDetail passed to showPoiDetail; null until the first call.
     */
    private var poiDetail: PoiDetail? = null
    /**
     * One handler shared with basicInfoWidget through bindHeader, and also used here to show tips
     * and to hide.
     */
    private val routeHelper: PoiClickHandler =
        PoiClickHandler()
    private val poiParams: PoiParams? = poiParams

    /**
     * DizhuIconClickListener reads this field at click time to get a Context; requireContext
     * throws if the fragment is no longer attached by then.
     */
    @JvmField
    var fragment: Fragment = fragment

    override fun hideLoading() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                153594
            ).isSupported
        ) {
            return
        }
        routeHelper.hide()
    }

    override fun refresh() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                153591
            ).isSupported
        ) {
            return
        }
        detailInfoWidget.refreshInfo()
    }

    override fun clearTabs() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                153598
            ).isSupported
        ) {
        }
    }

    override fun selectTab(height: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(height),
                this,
                changeQuickRedirect,
                false,
                153592
            ).isSupported
        ) {
            return
        }
        // Changes the existing params object in place, then assigns it back. The setter call is
        // what makes the view request a new layout, so without it the new height may not take
        // effect.
        headerLayout.layoutParams.height = height
        headerLayout.layoutParams = headerLayout.layoutParams
    }

    override fun scrollToTab(tabIndex: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(tabIndex),
                this,
                changeQuickRedirect,
                false,
                153584
            ).isSupported
        ) {
            return
        }
        // The index is passed on without any check here.
        basicInfoWidget.updateTab(tabIndex)
    }

    override fun showTipView(
        pendantedLocation: View,
        entranceInfo: String
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any>(pendantedLocation, entranceInfo),
                this,
                changeQuickRedirect,
                false,
                153583
            ).isSupported
        ) {
            return
        }
        routeHelper.showTip(pendantedLocation, true, entranceInfo)
    }

    override fun showCoupon(couponInfo: CouponInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any>(couponInfo),
                this,
                changeQuickRedirect,
                false,
                153595
            ).isSupported
        ) {
            return
        }
        // The coupon is bound straight to the detail widget; the coupon presenter itself comes in
        // earlier through bindHeader.
        detailInfoWidget.bindCoupon(couponInfo)
    }

    // 展示POI头图
    override fun showTopItems(topItems: List<PoiHeaderItem>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(topItems),
                this,
                changeQuickRedirect,
                false,
                153597
            ).isSupported
        ) {
            return
        }
        // Null and empty lists both take the fallback path: a bundled background file instead of a
        // network image, and then the mask is hidden.
        if (topItems == null || topItems.isEmpty()) {
            if (!PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153585
                ).isSupported
            ) {
                // path is taken from the proxy result when that is supported. Otherwise it comes
                // from the offline config: the resource path when offline mode is enabled, or else
                // the root dir, channel dir and "poi_detail_header" joined with File.separator.
                var path: String?
                val result: PatchProxyResult =
                    PatchProxy.proxy(
                        arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 153588
                    )
                if (result.isSupported) {
                    path = result.result as String?
                } else {
                    val config = WebOfflineConfig.getInstance()
                    val offlineRestore = config.getOfflineDir()
                    if (WebOfflineUtils.isOfflineEnabled()) path = WebOfflineUtils.getResourcePath(
                        offlineRestore,
                        "poi_detail_header"
                    ) else {
                        // For example, root "r" and channel "c" give "r/c/poi_detail_header" on a
                        // system whose separator is "/".
                        val sb = StringBuilder()
                        sb.append(WebOfflineConfig.getInstance().getRootDir())
                        sb.append(File.separator)
                        sb.append(WebOfflineConfig.getInstance().getChannelDir())
                        sb.append(File.separator)
                        sb.append("poi_detail_header")
                        path = sb.toString()
                    }
                }
                // An empty or null path skips the image load, but the mask below is still hidden.
                if (!TextUtils.isEmpty(path)) {
                    val postfix = "bg.png"
                    // Joined with a literal '/'. bg.png is chosen when AwemeSettings2.a() is true,
                    // otherwise bg_white.png, giving for example
                    // "r/c/poi_detail_header/bg_white.png".
                    val resourcePath =
                        path + '/'.toString() + if (AwemeSettings2.a()) postfix else "bg_white.png"
                    // The existence check only feeds the monitor event; the image load below runs
                    // whether or not the file exists.
                    val success = File(resourcePath).exists()
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(postfix, (if (success) 1 else 0).toByte()),
                            this,
                            changeQuickRedirect,
                            false,
                            153586
                        ).isSupported
                    ) {
                        val builder =
                            EventMapBuilder.create()
                        // "action" is always the postfix constant; "success" is 1 when the file
                        // exists and 0 otherwise.
                        builder.put("action", postfix)
                        builder.put("success", if (success) 1 else 0)
                        PoiEventLogger.logMonitor(
                            "resource_preload_error_rate",
                            builder.build()
                        )
                    }
                    // Uri.fromFile produces a file-scheme URI string, which is handed to
                    // ImageLoader like any other image URL.
                    val url =
                        Uri.fromFile(File(resourcePath)).toString()
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader.displayImage(defaultHeaderImage, url)
                    }
                }
            }
            bgMaskView.visibility = View.GONE
            return
        }
        // The whole list is kept, but only the first item is displayed.
        banners = topItems
        headerBgImage.visibility = View.VISIBLE
        // The list is non-empty at this point, so index 0 exists; picMedium is read as a non-null
        // UrlModel.
        val url: UrlModel = topItems[0].picMedium
        // Loads from the item's URL list, applies ImageTransform(25) and decodes to ARGB_8888
        // before displaying in the background view.
        ImageRequests.load(UrlListSource(url.urlList))
            .transform(ImageTransform(25))
            .bitmapConfig(Bitmap.Config.ARGB_8888).into(headerBgImage).display()
    }

    /**
     * awemes and params reach only the PatchProxy check; the widgets get the poiParams stored at
     * construction instead.
     */
    override fun bindHeader(
        awemes: List<FollowItem>,
        params: PoiParams?,
        listener: PoiDetailHeaderInfoPresenter.HeaderInfoListener,
        couponPresenter: CouponPresenter
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    awemes, params, listener, couponPresenter
                ), this, changeQuickRedirect, false, 153587
            ).isSupported
        ) {
            return
        }
        basicInfoWidget.setup(fragment, poiParams, listener, routeHelper)
        // Collection info is read from the listener once, at bind time, and stored on the shared
        // handler.
        routeHelper.collectionInfo = listener.getCollectionInfo()
        detailInfoWidget.setupInfo(poiParams, couponPresenter)
    }

    // inherit from PoiDetailTabView
    override fun showPoiDetail(poi: PoiDetail) {
        if (PatchProxy.proxy(
                arrayOf<Any>(poi),
                this,
                changeQuickRedirect,
                false,
                153596
            ).isSupported
        ) {
            return
        }
        poiDetail = poi
        basicInfoWidget.bindBasicInfo(poi)
        detailInfoWidget.bindDetailInfo(poi)
        // 相似位置显示
        run {
            // Each block below has its own PatchProxy check, so one block can be skipped on its
            // own while the widget bindings above still run.
            if (PatchProxy.proxy(
                    arrayOf<Any>(poi),
                    this,
                    changeQuickRedirect,
                    false,
                    153589
                ).isSupported
            ) return@run
            val awemeInfos: List<PoiAwemeInfo?>? = poi.awemeInfos
            if (awemeInfos != null) {
                // Only the first info whose awemeInfoType is 2 counts; null entries fail the safe
                // call and are passed over.
                val podAwemeList: PoiAwemeInfo? = awemeInfos.firstOrNull { it: PoiAwemeInfo? ->
                    it?.awemeInfoType == 2
                }
                // When no type-2 entry exists or its count is zero, the view's visibility stays as
                // it was and nothing is logged.
                if (podAwemeList != null && podAwemeList.awemeCount != 0) {
                    // A QR-scan or record-guide entry hides the view; every other case, including
                    // a null poiParams, shows it. The show event below is logged in all three
                    // cases.
                    similarLocationsView.visibility =
                        if (poiParams != null && poiParams.fromQrScan
                        ) View.GONE else if (poiParams != null && poiParams.fromRecordGuide
                        ) View.GONE else View.VISIBLE
                    EventLogger.logEvent(
                        "similiar_poi_show",
                        EventBuilder.newBuilder().appendParam("enter_from", "poi_page")
                            .appendParam("poi_id", poi.poiId)
                            .appendParam("poi_backend_type", poi.backendType).appendParam(
                                "is_important_poi",
                                PoiUtils.isImportantPoi(poi.backendType)
                            )
                            .params
                    )
                }
            }
        }
        // 豆热icon
        run {
            if (PatchProxy.proxy(
                    arrayOf<Any>(poi),
                    this,
                    changeQuickRedirect,
                    false,
                    153590
                ).isSupported
            ) return@run
            // A null entry skips this block, so the container keeps its current visibility and
            // click listener.
            poi.detailTopLineEntry?.let {
                // Only isDisplay == 1 makes the container visible; other values leave its
                // visibility unchanged.
                if (it.isDisplay == 1) {
                    douHotContainer.visibility = View.VISIBLE
                    val douHotText = douHotContainer.findViewById<DmtTextView>(R.id.tv_dou_hot_text)
                    // A null text is shown as an empty string.
                    douHotText.text = if (it.entryText != null) it.entryText else ""
                    // The icon is shown only when it has a non-empty URL list, and the show event
                    // is logged only in that case.
                    if (it.entryIcon != null && it.entryIcon.urlList != null && it.entryIcon.urlList.isNotEmpty()) {
                        ImageLoader.bindImage(
                            douHotContainer.findViewById(R.id.iv_dou_hot_avatar),
                            it.entryIcon,
                            douHotContainer.findViewById<AvatarImageView>(R.id.iv_dou_hot_avatar).controllerListener
                        )
                        douHotContainer.findViewById<AvatarImageView>(R.id.iv_dou_hot_avatar).visibility =
                            View.VISIBLE
                        EventLogger.logEvent(
                            "show_dizhu_icon",
                            EventBuilder.newBuilder().appendParam("enter_from", "poi_page")
                                .appendParam("poi_id", poi.poiId)
                                .appendParam("poi_backend_type", poi.backendType)
                                .appendParam("is_important_poi", PoiUtils.isImportantPoi(poi.backendType))
                                .params
                        )
                    } else {
                        douHotContainer.findViewById<AvatarImageView>(R.id.iv_dou_hot_avatar).visibility =
                            View.GONE
                    }
                }
                // The listener is attached whenever an entry exists, even when isDisplay is not 1,
                // and it replaces any listener set by an earlier call.
                douHotContainer.setOnClickListener(DizhuIconClickListener(it, this, poi));
            }
        }
    }

    override fun showEmpty() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                153593
            ).isSupported
        ) {
            return
        }
        detailInfoWidget.showEmptyInfo()
    }

    /**
     * Captures the entry, the header view and the detail from the showPoiDetail call that attaches
     * it; doClick uses all three.
     */
    class DizhuIconClickListener(
        entry: DetailTopLineEntry,
        poiDetailHeaderView: PoiDetailHeaderView,
        poiDetail: PoiDetail
    ) : DebouncedClickListener() {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        private val entry: DetailTopLineEntry = entry
        private val headerView: PoiDetailHeaderView = poiDetailHeaderView
        private val poiDetail: PoiDetail = poiDetail
        override fun doClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    153582
                ).isSupported
            ) {
                return;
            }
            // The context comes from the header's fragment field as it stands at click time, not
            // at bind time.
            val ctx: Context = headerView.fragment.requireContext()
            // entryUrl is passed to SmartRouter unchanged, and the click event is logged after the
            // route opens.
            SmartRouter.buildRoute(ctx, entry.entryUrl).open()
            EventLogger.logEvent(
                "click_dizhu_icon",
                EventBuilder.newBuilder().appendParam("enter_from", "poi_page")
                    .appendParam("poi_id", poiDetail.poiId)
                    .appendParam("poi_backend_type", poiDetail.backendType)
                    .appendParam(
                        "is_important_poi", PoiUtils.isImportantPoi(
                            poiDetail.backendType
                        )
                    ).params
            )
        }
    }
}
