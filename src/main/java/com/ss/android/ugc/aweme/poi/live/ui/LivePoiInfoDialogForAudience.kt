/*
 * Shows a bottom-anchored dialog with details of one place (POI) for a live-stream viewer, and
 * lets the viewer favorite it or open the full detail page. onCreate inflates the layout,
 * registers for bus events, sizes the window to the short height and starts loadPoiDetail, whose
 * observer fills the name, price, hours, address, distance, product and coupon sections and then
 * picks the final window height. Favoriting goes through FavoritePresenter, whose callbacks settle
 * the shared collected flag, while bus events from elsewhere overwrite that flag and refresh
 * coupons. dismiss unregisters from the bus and disposes the pending detail request, so it must
 * pair with the registration made in onCreate.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.favorites.presenter.FavoritePresenter
import com.ss.android.ugc.aweme.favorites.presenter.FavoriteView
import com.ss.android.ugc.aweme.feed.CityCodeProvider
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.location.LocationInfo
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.pagekey.CouponUpdateEvent
import com.ss.android.ugc.aweme.poi.live.adapter.LivePoiCouponAdapterForAudience
import com.ss.android.ugc.aweme.poi.coordinate.DistanceFormatter
import com.ss.android.ugc.aweme.poi.coordinate.PoiCoordinate
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger
import com.ss.android.ugc.aweme.poi.event.PoiEventParams
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.data.PoiProductData
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.utils.PoiAreaUtils
import com.ss.android.ugc.aweme.poi.utils.PoiReleaseAreaUtils
import com.ss.android.ugc.aweme.click.util.ClickGuard
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlinx.android.synthetic.main.live_poi_dialog_audience.*
import kotlinx.android.synthetic.main.live_poi_dialog_audience.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The dialog implements FavoriteView so that the FavoritePresenter it builds lazily can report
 * collect results back through onCollectResponse and onCollectError.
 */
class LivePoiInfoDialogForAudience constructor(val mContext: Context,
                                               val mPoiId: String,
                                               val mAnchorId: String,
                                               val mRoomId: String) : AppCompatDialog(mContext, R.style.poi_full_screen_dialog), FavoriteView {
    /**
     * Each method first passes its arguments to PatchProxy with this shared redirect and returns
     * early, or returns the supplied result, when the proxy reports the call as supported.
     */
    companion object {
    @JvmField var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds the last detail received from the server; it stays null until the first onNext, so
     * readers such as CheckMoreClickListener must cope with null.
     */
    var poiDetail: PoiDetail? = null

    /**
     * Subscription of the most recent detail request, kept so dismiss can cancel it.
     */
    var disposable: Disposable? = null

    /**
     * Favorite state shown in the UI; toggleCollect flips it before the server answers, and
     * onCollectError flips it back.
     */
    var collected: Boolean = false
    /**
     * Window height used when a product or coupon section is shown: 60% of the screen, e.g. 1200
     * px on a 2000 px tall screen.
     */
    private val fullHeight = (UIUtils.getScreenHeight(mContext) * 0.6f).toInt()
    /**
     * Default window height, 40% of the screen, e.g. 800 px on a 2000 px tall screen; onCreate
     * applies it before any detail arrives.
     */
    private val halfHeight = (UIUtils.getScreenHeight(mContext) * 0.4f).toInt()
    /**
     * Created only when the coupon section is built, so the coupon update event handler may find
     * it null and then does nothing.
     */
    private var couponAdapter: LivePoiCouponAdapterForAudience? = null
    /**
     * hasProducts and hasCoupon are set on each detail load and together decide whether the window
     * grows to fullHeight.
     */
    private var hasProducts = false
    private var hasCoupon = false

    /**
     * Created and bound to this dialog on the first toggleCollect call, not in onCreate.
     */
    private lateinit var favoritePresenter: FavoritePresenter

    /**
     * Hides the content and requests the detail on the io scheduler with results delivered on the
     * main thread; content becomes visible again only in onComplete, so a failed request leaves it
     * hidden.
     */
    fun loadPoiDetail() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150069).isSupported) {
            return;
        }
        contentView.visibility = View.GONE;
        findViewById<DmtStatusView>(R.id.poi_status_view)!!.i()
        val locationInfo = LocationHelper.getInstance().getLastLocation()
        // Coordinates stay empty strings when no last location is known, and the request is still
        // sent.
        var latitude = ""
        var longitude = ""
        if (locationInfo != null) {
            // getLatLng returns latitude at index 0 and longitude at index 1; note that
            // getPoiDetail takes longitude before latitude.
            val location = PoiLocationUtils.getLatLng(locationInfo)
            latitude = location[0]
            longitude = location[1]
        }
        PoiApi.getPoiDetail(mPoiId, longitude, latitude).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Observer<PoiDetail> {
            override fun onSubscribe(d: Disposable) {
                if (PatchProxy.proxy(arrayOf(d), this, quickRedirect, false, 150063).isSupported) {
                    return
                }
                disposable = d
            }

            override fun onNext(t: PoiDetail) {
                if (PatchProxy.proxy(arrayOf(t), this, quickRedirect, false, 150064).isSupported) {
                    return
                }
                // Storing the detail first lets the nested distance block read it back from the
                // field.
                poiDetail = t
                if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this@LivePoiInfoDialogForAudience, quickRedirect, false, 150073).isSupported) {
                    val detail = poiDetail
                    if(detail != null) {
                        // Seeds the favorite state from the server before drawing the collect
                        // icon.
                        collected = detail.isCollected
                        updateCollectViews()
                        contentView.poiName.text = detail.title
                        if (TextUtils.isEmpty(detail.price)) {
                            contentView.poiPrice.visibility = View.GONE
                        } else {
                            contentView.poiPrice.visibility = View.VISIBLE
                            contentView.poiPrice.text = String.format(mContext.resources.getString(R.string.poi_cost), detail.price)
                        }
                        // Business hours text is derived from the whole detail; an empty result
                        // hides the hours row.
                        val headerInfo = PoiDetailHeaderInfoPresenter.getBusinessTime(mContext, detail)
                        if (TextUtils.isEmpty(headerInfo)) {
                            contentView.poiTime.visibility = View.GONE
                        } else {
                            contentView.poiTime.visibility = View.VISIBLE
                            contentView.poiTime.text = headerInfo
                        }
                        if (TextUtils.isEmpty(detail.address)) {
                            contentView.poiAddressContainer.visibility = View.GONE
                        } else {
                            contentView.poiAddressContainer.visibility = View.VISIBLE
                            contentView.poiAddress.text = detail.address
                            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this@LivePoiInfoDialogForAudience, quickRedirect, false, 150070).isSupported) {
                                val poiStruct = if (poiDetail != null) poiDetail!!.poiStruct else null
                                if (poiStruct != null) {
                                    // Distance uses the current location, not the last location
                                    // used for the request; if either is missing the distance view
                                    // keeps whatever state it had.
                                    val locationData: LocationInfo? = LocationHelper.getInstance().getCurrentLocation(null)
                                    if (locationData != null) {
                                        // The current location is tagged GCJ02 when its isGaode
                                        // flag is set and WGS84 otherwise, while the place's own
                                        // coordinates are always built as WGS84.
                                        val currentLocation = PoiCoordinate.newBuilder().latitude(locationData.latitude).longitude(locationData.longitude).coordinateSystem(if (locationData.isGaode) PoiCoordinate.CoordinateSystem.GCJ02 else PoiCoordinate.CoordinateSystem.WGS84).build()
                                        var originLocation: PoiCoordinate
                                        // skipped when either coordinate of the poi is missing
                                        if (!poiStruct.poiLatitude.isNullOrEmpty() && !poiStruct.poiLongitude.isNullOrEmpty()) {
                                            originLocation = PoiCoordinate.newBuilder().latitude(poiStruct.poiLatitude.toDouble()).longitude(poiStruct.poiLongitude.toDouble()).coordinateSystem(PoiCoordinate.CoordinateSystem.WGS84).build()
                                            // Distance is shown only when both coordinates are
                                            // valid and the place and viewer are in the same area,
                                            // otherwise it is hidden.
                                            if (CoordinateUtils.isValidCoordinate(currentLocation.latitude, currentLocation.longitude) && CoordinateUtils.isValidCoordinate(originLocation.latitude, originLocation.longitude) && PoiAreaUtils.isInSameArea(poiStruct, locationData)) {
                                                poiDistance.visibility = View.VISIBLE
                                                val distance = currentLocation.distanceTo(originLocation)
                                                poiDistance.text = DistanceFormatter.format(mContext, distance)
                                            } else {
                                                poiDistance.visibility = View.GONE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 橱窗信息
                        if (detail.productInfo == null || "homestay" != detail.productInfo?.supplierSource || CollectionUtils.isEmpty(detail.productInfo?.products)) {
                            hasProducts = false
                            contentView.poiSpuContainer.visibility = View.GONE
                        } else {
                            hasProducts = true
                            contentView.poiSpuContainer.visibility = View.VISIBLE
                            val productData = PoiProductData(detail.productInfo, detail.poiId)
                            // The card's params carry the dialog's own poi, anchor and room ids
                            // rather than the id inside the detail.
                            val paramsBuilder = PoiParams.Builder()
                            paramsBuilder.poiProcessType = true
                            val params = paramsBuilder.setPoiId(mPoiId)
                            params.anchorId = mAnchorId
                            params.roomId = mRoomId
                            poi_cover_goods_card.bindData(productData, params.build())
                        }
                        // 团购券信息
                        if (detail.poiActivityInfo == null || detail.poiActivityInfo?.couponInfo == null) {
                            hasCoupon = false
                            contentView.poiCouponContainer.visibility = View.GONE
                        } else {
                            if (!PoiReleaseAreaUtils.isInReleaseArea(detail.poiStruct?.voucherReleaseAreas, CityCodeProvider.getCurrentCityCode())) {// check cityCode
                                hasCoupon = false
                                contentView.poiCouponContainer.visibility = View.GONE
                            } else {
                                hasCoupon = true
                                contentView.poiCouponContainer.visibility = View.VISIBLE
                                // The server gives a single coupon, wrapped in a one-element list
                                // for the adapter.
                                val coupons = ArrayList<CouponInfo?>()
                                coupons.add(detail.poiActivityInfo?.couponInfo)
                                couponAdapter = LivePoiCouponAdapterForAudience(coupons, mContext, mPoiId, mAnchorId, mRoomId)
                                val layoutManager = WrapLinearLayoutManager(mContext)
                                layoutManager.orientation = WrapLinearLayoutManager.VERTICAL
                                // Fixed size and disabled nested scrolling let the list lay out
                                // inside the dialog's own scrolling content.
                                contentView.poiCouponRecycler.setHasFixedSize(true)
                                contentView.poiCouponRecycler.isNestedScrollingEnabled = false
                                contentView.poiCouponRecycler.layoutManager = layoutManager
                                contentView.poiCouponRecycler.adapter = couponAdapter
                            }
                        }
                        // Example: a detail with a coupon but no products sets hasCoupon true, so
                        // the window grows from 40% to 60% of the screen.
                        if (hasCoupon || hasProducts) {
                            setWindowHeight(fullHeight)
                        } else {
                            setWindowHeight(halfHeight)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 150062).isSupported) {
                    return
                }
                findViewById<DmtStatusView>(R.id.poi_status_view)!!.k()
            }

            override fun onComplete() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150065).isSupported) {
                    return
                }
                contentView.visibility = View.VISIBLE
                findViewById<DmtStatusView>(R.id.poi_status_view)!!.g()
            }
        })
    }

    /**
     * Anchors the window to the bottom at full width with the given height and lets a tap outside
     * close the dialog; if the window is null nothing is applied.
     */
    private fun setWindowHeight(height: Int) {
        if (PatchProxy.proxy(arrayOf(height), this, quickRedirect, false, 150077).isSupported) {
            return
        }
        val layoutParams = this.window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = height
        this.window?.attributes = layoutParams
        this.setCanceledOnTouchOutside(true)
    }

    /**
     * The server confirmed the request, so the optimistic collected flag is copied into the detail
     * as 1 or 0.
     */
    override fun onCollectResponse(baseResponse: BaseResponse) {
        if (PatchProxy.proxy(arrayOf(baseResponse), this, quickRedirect, false, 150074).isSupported) {
            return
        }
        if (collected) {
            poiDetail?.poiStruct?.collectStatus = 1
        } else {
            poiDetail?.poiStruct?.collectStatus = 0
        }

        updateCollectViews()
    }

    /**
     * Reports the failure and flips collected back, undoing the optimistic change made in
     * toggleCollect.
     */
    override fun onCollectError(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 150075).isSupported) {
            return
        }
        ExceptionReporter.report(e)
        collected = !collected
        updateCollectViews()
    }

    /**
     * Redraws icon and label from collected and reserves a 96 dp end margin on the name, so it
     * runs on every state change.
     */
    private fun updateCollectViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150067).isSupported) {
            return
        }
        poiCollectIcon.setImageResource(if (collected) R.drawable.white_profile_logo_favorite_collected else R.drawable.icon_collect)
        poi_detail_loc_collect_txt.text = if (collected) context.getText(R.string.live_poi_favorite_text) else context.getText(R.string.live_poi_no_favorite_text)
        val layoutParams = poiName.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.setMarginEnd(UIUtils.dip2Px(context, 96f).toInt())
        poiName.layoutParams = layoutParams
    }

    /**
     * The request is sent with the old state inverted, e.g. collected false sends 1 to collect,
     * and only then is collected flipped; the UI shows the new state at once and onCollectError
     * reverts it on failure.
     */
    fun toggleCollect() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150076).isSupported) {
            return;
        }
        if (!::favoritePresenter.isInitialized) {
            favoritePresenter = FavoritePresenter()
            favoritePresenter.bindView(this)
        }
        // collect type, poi id, 1 to collect or 0 to cancel
        favoritePresenter.sendRequest(4, mPoiId, if (collected) 0 else 1)
        collected = !collected
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150078).isSupported) {
            // The logging task runs on the logger's executor after the flip, so it reads and logs
            // the new state.
            Task.call(CollectCallable(this), EventLogger.getExecutor())
        }
        poiCollectIcon.animateStateChange(poiCollectIcon.alpha)
    }

    /**
     * Builds analytics params that tag every favorite event with the live entry point, half-screen
     * page type and this dialog's ids.
     */
    fun buildEventParams(): PoiEventParams {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150079)
        if (result.isSupported) {
            return result.result as PoiEventParams
        }
        return PoiEventParams.Builder()
                .setEnterFrom("live")
                .setPoiId(mPoiId)
                .setPageType("half_screen")
                .setAnchorId(mAnchorId)
                .setRoomId(mRoomId)
                .build()
    }

    /**
     * Unregistering here balances the register in onCreate; disposing stops a pending detail
     * request from calling back after the dialog closes.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150072).isSupported) {
            return
        }
        super.dismiss()
        EventBusUtils.unregister(this)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * Layout must be set before registering and before initViews, because the view lookups and
     * handlers need the inflated views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, quickRedirect, false, 150068).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_poi_dialog_audience)
        EventBusUtils.register(this)
        // A zero dim amount leaves the content behind the dialog undimmed.
        this.window?.setDimAmount(0F)
        setWindowHeight(halfHeight)
        initViews()
        loadPoiDetail()
    }

    /**
     * Wires the retry action of the status view and the favorite and check-more clicks to their
     * listener classes.
     */
    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150066).isSupported) {
            return
        }
        poi_status_view.setBuilder(DmtStatusView.a.a(context).a().d(1).a(R.string.poi_detail_load_failed, R.string.poi_detail_load_failed_desc, R.string.poi_detail_load_failed_try_later, RetryClickListener(this)))
        rl_favorites.setOnClickListener(FavoriteClickListener(this))
        tv_check_more.setOnClickListener(CheckMoreClickListener(this))
    }

    /**
     * Handles the favorite tap: repeated fast taps are dropped, and a logged-out viewer is sent to
     * login first.
     */
    class FavoriteClickListener(val dialog: LivePoiInfoDialogForAudience) : View.OnClickListener {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 150059).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            if (ClickGuard.isDoubleClick(v)) {
                return
            }
            if (!AccountProxyService.userService().isLogin) {
                // The cast requires the dialog to have been created with an Activity context;
                // otherwise it throws ClassCastException.
                LoginHelper.showLogin(dialog.mContext as Activity, "poi_page", "click_favorite_poi", FavoriteLoginCallback(this))
            } else {
                dialog.toggleCollect()
            }
        }
    }

    /**
     * Completes the favorite tap after a successful login; a cancelled login changes nothing.
     */
    class FavoriteLoginCallback(private val clickListener: FavoriteClickListener) : ResultCallback {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResultOK() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150058).isSupported) {
                return;
            }
            clickListener.dialog.toggleCollect()
        }

        override fun onResultCancelled(bundle: Bundle?) {
            if (PatchProxy.proxy(arrayOf(bundle), this, quickRedirect, false, 150057).isSupported) {
                return
            }
        }
    }

    /**
     * Logs a collect or cancel-collect event from the dialog's collected flag as it is when the
     * task runs; it always returns null.
     */
    class CollectCallable(private val dialog: LivePoiInfoDialogForAudience) : Callable<Void> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun call(): Void? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 150061)
            if (result.isSupported) {
                return result.result as Void?
            }
            if (dialog.collected) {
                PoiEventLogger.logCollect(dialog.buildEventParams())
            } else {
                PoiEventLogger.logCancelCollect(dialog.buildEventParams())
            }
            return null
        }
    }

    /**
     * Opens the full detail page for the same poi, passing city code and backend type from the
     * loaded detail.
     */
    class CheckMoreClickListener(private val dialog: LivePoiInfoDialogForAudience) : View.OnClickListener {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 150060).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            val bundle = PoiBundle()
            bundle.poiId = dialog.mPoiId
            bundle.from = "live"
            bundle.clickMethod = "click_check_more"
            // Both values become empty strings when the detail is not loaded or the field is
            // empty.
            bundle.cityCode = if (TextUtils.isEmpty(dialog.poiDetail?.cityCode)) "" else dialog.poiDetail?.cityCode
            bundle.backendType = if (TextUtils.isEmpty(dialog.poiDetail?.backendType)) "" else dialog.poiDetail?.backendType
            bundle.anchorId = dialog.mAnchorId
            bundle.roomId = dialog.mRoomId
            SmartRouter.buildRoute(dialog.context, "//poi/detail").withParam("poi_bundle", bundle as Serializable).open()
        }
    }

    /**
     * Starts a fresh detail load; each call replaces the stored disposable with the new
     * subscription.
     */
    class RetryClickListener(private val dialog: LivePoiInfoDialogForAudience) : View.OnClickListener {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, quickRedirect, false, 150056).isSupported) {
                return;
            }
            ClickAgent.onClick(v)
            dialog.loadPoiDetail()
        }
    }

    /**
     * Keeps this dialog in sync when the favorite state changes elsewhere; any non-zero status,
     * e.g. 1, counts as collected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CollectEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, quickRedirect, false, 150071).isSupported) {
            return
        }
        collected = (event.collectStatus != 0)
        poiDetail?.poiStruct?.collectStatus = event.collectStatus
        updateCollectViews()
    }

    /**
     * Passes updated coupon data to the adapter; a null coupon, or no adapter because no coupon
     * section was built, leaves the list unchanged.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CouponUpdateEvent) {
        if (PatchProxy.proxy(arrayOf(event), this, quickRedirect, false, 150080).isSupported) {
            return
        }
        val coupons = event.coupon ?: return
        couponAdapter?.updateCoupon(coupons)
    }
}
