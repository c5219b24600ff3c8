/*
 * Shows a bottom-anchored dialog for the anchor of a live stream, with the POI (point of interest)
 * tied to the stream: its name, price, hours, address, homestay products and a coupon. The dialog
 * picks its source in initData: the POI bound to the room, the last saved POI id, or the id passed
 * as keyword. From there every load goes through loadPoiDetail or RoomPoiObserver into
 * fillPoiInfo. The shared poiDetail field is the current POI, the one Disposable field cancels the
 * request in flight, and the request ends when the dialog is dismissed. Picking, switching and
 * clearing a POI report back to the server through bindPoi, and the id is saved through
 * PoiRecordUtils.
 */
package com.ss.android.ugc.aweme.poi.live.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import bolts.Task
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponInfo
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.CityCodeProvider
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.IPOIService
import com.ss.android.ugc.aweme.poi.data.CommonPoiStruct
import com.ss.android.ugc.aweme.poi.data.PoiDetailResponse
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.live.adapter.LivePoiCouponAdapterForAnchor
import com.ss.android.ugc.aweme.poi.live.adapter.LivePoiSpuAdapterForAnchor
import com.ss.android.ugc.aweme.poi.live.api.PoiBindLiveApi
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.services.POIService
import com.ss.android.ugc.aweme.poi.utils.PoiPermissionUtils
import com.ss.android.ugc.aweme.poi.utils.PoiRecordUtils
import com.ss.android.ugc.aweme.poi.utils.PoiReleaseAreaUtils
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Build it with a Context, an optional POI id (keyword), whether it opens from inside the live
 * room, and that room's id. Show it like any dialog; onCreate then loads the content itself.
 */
class LivePoiDialogForAnchor : AppCompatDialog {

    /**
     * The POI on screen, or null when none is bound. fillPoiInfo and the manage button both read
     * it, and onNext compares it against each new result.
     */
    var poiDetail: PoiDetail? = null
    /**
     * Subscription of the latest detail or room query, so a newer request or dismiss can cancel
     * it.
     */
    var disposable: Disposable? = null
    private var initialKeyword: String? = null
    /**
     * The last id passed to loadPoiDetail, kept so the error-state retry can repeat the same
     * request.
     */
    private var requestedPoiId: String? = null

    @JvmField
    val mContext: Context
    @JvmField
    val keyword: String?
    var dialogHeight: Int // 60%屏幕高度
    private var minHeight: Int // 40%屏幕高度

    // 从直播间打开的
    internal val inRoom: Boolean
    private val roomId: Long

    private var hasCoupon = false
    private var hasProducts = false

    /**
     * Both heights come from the screen height: on a 2400 px screen, dialogHeight is 1440 and
     * minHeight is 960. The keyword is kept as initialKeyword and later used as a POI id, not as
     * search text.
     */
    constructor(mContext: Context, keyword: String?, inRoom: Boolean, roomId: Long) : super(mContext, R.style.CustomDialogStyle) {
        this.mContext = mContext
        this.keyword = keyword
        this.inRoom = inRoom
        this.roomId = roomId
        dialogHeight = (UIUtils.getScreenHeight(mContext) * 0.6f).toInt()
        minHeight = (UIUtils.getScreenHeight(mContext) * 0.4f).toInt()
        this.initialKeyword = this.keyword
    }

    /**
     * The layout must be set before initView and initData, because both look up its views by id.
     * The dim amount of 0 leaves the screen behind the dialog undarkened.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_poi_dialog_for_anchor)
        window?.setDimAmount(0f)
        setWindowHeight(dialogHeight)
        initView()
        initData()
    }

    /**
     * Sets up the status view's states. The empty state holds the choose-POI button, which goes
     * through the location-permission check. The error state's retry goes to LocateClickListener.
     */
    private fun initView() {
        // 默认提示语视图
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.live_poi_empty_view, null, false)
        val noLocationPermission = emptyView.findViewById<DmtTextView>(R.id.choosePoi)
        noLocationPermission.setOnClickListener(PermissionClickListener(this))
        val statusViewBuilder = DmtStatusView.a.a(mContext).a().b(emptyView)
            .d(1)
            .a(R.string.network_error_title, R.string.network_error_desc, R.string.network_error_retry, LocateClickListener(this))
        findViewById<DmtStatusView>(R.id.statusView)!!.setBuilder(statusViewBuilder)
        // 弹窗标题
        if (inRoom) findViewById<DmtTextView>(R.id.dialogTitle)!!.setText(R.string.live_poi_title_in_room)
        else findViewById<DmtTextView>(R.id.dialogTitle)!!.setText(R.string.live_poi_title)
    }

    /**
     * Three start paths: in the room with roomId 0, the saved last POI id is reloaded. In the room
     * with a real roomId, the room's bound POI is queried. Outside the room, the keyword is loaded
     * as a POI id, or, if it is empty, the empty state is shown with the manage button greyed out.
     */
    private fun initData() {
        // 将其关联的POI信息展示出来
        if (inRoom) {
            if (roomId == 0L) {
                loadPoiDetail(PoiRecordUtils.lastPoiId())
            } else {
                findViewById<ScrollView>(R.id.contentView)!!.setVisibility(View.GONE)
                findViewById<DmtStatusView>(R.id.statusView)!!.i()
                // The query runs on the io scheduler and its results come back on the main thread,
                // where RoomPoiObserver touches the views.
                PoiBindLiveApi.getBindLiveApi().queryPoiDetailByRoomId(roomId.toString())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(RoomPoiObserver(this))
            }
        } else { //直接打开的poi彈窗
            findViewById<ScrollView>(R.id.contentView)!!.visibility = View.GONE
            if (TextUtils.isEmpty(initialKeyword)) {
                findViewById<DmtStatusView>(R.id.statusView)!!.j()
                findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(mContext.resources.getColor(R.color.poi_manage_disabled))
            } else {
                findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(mContext.resources.getColor(R.color.poi_manage_enabled))
                loadPoiDetail(initialKeyword)
            }
        }
        // 管理按钮
        findViewById<DmtTextView>(R.id.poiManage)!!.setOnClickListener(ManageClickListener(this))
    }

    /**
     * Hides the content and puts the status view in its i() state before requesting. A newer call
     * replaces the older request through onSubscribe, so only the latest one updates the dialog.
     */
    fun loadPoiDetail(poiId: String?) {
        requestedPoiId = poiId
        findViewById<ScrollView>(R.id.contentView)!!.visibility = View.GONE
        findViewById<DmtStatusView>(R.id.statusView)!!.i()
        var province = ""
        var city = ""
        // A null id makes no request, and the no-POI state is shown instead.
        if (poiId != null) {
            // With no known location, province and city stay empty strings and are sent that way.
            val loc = LocationHelper.getInstance().location
            if (loc != null) {
                val pair = PoiLocationUtils.parseLocation(loc)
                province = pair[0]
                city = pair[1]
            }
            PoiApi.queryPoiDetail(poiId, city, province).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : Observer<PoiDetail> {
                    override fun onSubscribe(d: Disposable) {
                        // Disposing the previous request keeps a slower, older response from
                        // overwriting the POI just asked for.
                        disposable?.dispose()
                        disposable = d
                    }

                    override fun onNext(detail: PoiDetail) {
                        // Binds to the room only when the id differs from the one shown, so the
                        // first load or a switch binds, while a retry or reload of the same POI
                        // does not. For example, with poiDetail null, any result binds with task
                        // type 1.
                        if (!TextUtils.equals(poiDetail?.poiId, detail.poiId)) {
                            bindPoi(1, detail.poiId)
                        }
                        poiDetail = detail
                        // 保存一下
                        PoiRecordUtils.saveLastPoiId(poiDetail?.poiId)
                        PoiRecordUtils.saveLastPoiName(poiDetail?.poiName)
                        fillPoiInfo()
                    }

                    override fun onError(e: Throwable) {
                        findViewById<DmtStatusView>(R.id.statusView)!!.k()
                    }

                    // The content is revealed only on completion, after onNext has filled it; an
                    // error leaves it hidden.
                    override fun onComplete() {
                        findViewById<ScrollView>(R.id.contentView)!!.visibility = View.VISIBLE
                        findViewById<DmtStatusView>(R.id.statusView)!!.g()
                    }
                })
        } else {
            findViewById<DmtStatusView>(R.id.statusView)!!.j()
        }
    }

    /**
     * Does nothing when poiDetail is null. Otherwise each section is shown or hidden from its own
     * field, and each call rebuilds the adapters, so it can run again for a new POI.
     */
    fun fillPoiInfo() {
        poiDetail?.let {
            findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(mContext.resources.getColor(R.color.poi_manage_enabled))
            findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiName).text = it.title
            // An empty price hides the price row; otherwise it is formatted with the poi_cost
            // string.
            if (TextUtils.isEmpty(it.price)) {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiPrice).visibility = View.GONE
            } else {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiPrice).visibility = View.VISIBLE
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiPrice).text =
                    String.format(mContext.resources.getString(R.string.poi_cost), it.price)
            }
            val headerInfo: CharSequence? = PoiDetailHeaderInfoPresenter.getHeaderInfo(mContext, it)
            if (TextUtils.isEmpty(headerInfo)) {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiTime).visibility = View.GONE
            } else {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiTime).visibility = View.VISIBLE
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiTime).text = headerInfo
            }
            if (TextUtils.isEmpty(it.address)) {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiAddressContainer).visibility = View.GONE
            } else {
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiAddressContainer).visibility = View.VISIBLE
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<DmtTextView>(R.id.poiAddress).text = it.address
            }
            // Products are shown only when the supplier source is exactly "homestay" and the
            // product list is not empty; anything else hides the row and clears hasProducts.
            if (null != it.productInfo && TextUtils.equals("homestay", it.productInfo?.supplierSource) && !CollectionUtils.isEmpty(it.productInfo?.products)) {
                hasProducts = true
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiSpuContainer).visibility = View.VISIBLE
                val spuAdapter = LivePoiSpuAdapterForAnchor(it.productInfo?.products)
                val spuLayoutManager = WrapLinearLayoutManager(mContext)
                spuLayoutManager.orientation = LinearLayout.HORIZONTAL
                // The spacing decoration is added only while the recycler has none. fillPoiInfo
                // runs again for each new POI, and without this check the gaps would grow with
                // each call.
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiSpuRecycler).takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // 商品之间留出间距
                        if (parent.getChildAdapterPosition(view) > 0) {
                            outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, view.resources.displayMetrics).toInt()
                        }
                    }
                })
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiSpuRecycler).layoutManager = spuLayoutManager
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiSpuRecycler).adapter = spuAdapter
            } else {
                hasProducts = false
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiSpuContainer).visibility = View.GONE
            }
            // A coupon is shown only when the POI has coupon info and the current city code is in
            // the POI's voucher release areas.
            if (null != it.poiActivityInfo && null != it.poiActivityInfo?.couponInfo && PoiReleaseAreaUtils.isInReleaseArea(
                    it.poiStruct?.voucherReleaseAreas, CityCodeProvider.cityCode()
                )
            ) {
                hasCoupon = true
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiCouponContainer).visibility = View.VISIBLE
                // The adapter takes a list, so the single coupon is wrapped in a one-item list.
                val couponList = mutableListOf<CouponInfo?>().apply {
                    add(it.poiActivityInfo?.couponInfo)
                }
                val couponAdapter = LivePoiCouponAdapterForAnchor(couponList)
                val couponLayoutManager = WrapLinearLayoutManager(mContext)
                couponLayoutManager.orientation = LinearLayout.VERTICAL
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiCouponRecycler).setHasFixedSize(true)
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiCouponRecycler).isNestedScrollingEnabled = false
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiCouponRecycler).layoutManager = couponLayoutManager
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<RecyclerView>(R.id.poiCouponRecycler).adapter = couponAdapter
            } else {
                hasCoupon = false
                findViewById<ScrollView>(R.id.contentView)!!.findViewById<LinearLayout>(R.id.poiCouponContainer).visibility = View.GONE
            }
            // With neither products nor a coupon the dialog shrinks to minHeight, 40% of the
            // screen; if either one shows, it uses dialogHeight, 60%.
            if (!hasCoupon && !hasProducts) setWindowHeight(minHeight)
            else setWindowHeight(dialogHeight)
        }
    }

    /**
     * Reports to the server only from inside a real room; outside the room, or with roomId 0,
     * nothing is sent. Callers pass 1 when a POI is loaded and 2 when it is cleared. The request
     * is subscribed with no callbacks, so its result and any error are not seen here.
     */
    fun bindPoi(taskType: Int, poiId: String) {
        if (inRoom) {
            if (roomId == 0L) return
            PoiBindLiveApi.getBindLiveApi().bindLivePoi(poiId, roomId.toString(), taskType).subscribeOn(Schedulers.io()).subscribe()
        }
    }

    /**
     * Besides the height, each call pins the window to the bottom at full width and keeps
     * cancel-on-outside-touch on. A null window leaves the attributes untouched.
     */
    fun setWindowHeight(height: Int) {
        var layoutParams = window?.attributes
        if (layoutParams != null) layoutParams.gravity = Gravity.BOTTOM
        if (layoutParams != null) layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        if (layoutParams != null) layoutParams.height = height
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)
    }

    class LocateClickListener(private val anchor: LivePoiDialogForAnchor) : View.OnClickListener {
        override fun onClick(v: View) {
            // 异常状态下:点击重试
            ClickAgent.onClick(v)
            // If no id was ever requested, requestedPoiId is null, and loadPoiDetail goes straight
            // to the j() state without a request.
            anchor.loadPoiDetail(anchor.requestedPoiId)
        }
    }

    class PermissionClickListener(private val anchor: LivePoiDialogForAnchor) : View.OnClickListener {
        override fun onClick(v: View) {
            // 没有定位权限
            ClickAgent.onClick(v)
            // Only when location permission is missing and the dialog sits on an Activity is there
            // a permission step; in every other case the POI search opens at once.
            if (!LocationHelper.hasLocationPermission(AppContextManager.INSTANCE.applicationContext) && anchor.mContext is Activity) {
                val activity = anchor.mContext as Activity
                val permissions = arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
                // Settings are offered unless a rationale is due for both permissions. For
                // example, if both rationale checks return false, openSettings is true and the
                // settings prompt is shown instead of the system request.
                val openSettings = !(ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[1]))
                if (openSettings) {
                    PoiPermissionUtils.showOpenSettingDialog(anchor.mContext, OpenSettingsClickListener(anchor))
                    return
                }
                // The search opens only from the callback, once the permission is granted.
                LocationHelper.requestLocationPermission(activity, PermissionCallback(anchor))
                return
            }
            anchor.showPoiSearch()
        }
    }

    class ManageClickListener internal constructor(private val anchor: LivePoiDialogForAnchor) : View.OnClickListener {
        override fun onClick(v: View) {
            // 管理视图：① 切换按钮 ② 销毁按钮
            ClickAgent.onClick(v)
            // With no POI loaded, the manage button does nothing, matching its greyed-out color.
            if (anchor.poiDetail == null) return
            // The first lambda opens the POI search to switch POIs; the trailing one asks to clear
            // the current POI.
            LivePoiManagementDialogForAnchors(
                    anchor.mContext,
                    { anchor.showPoiSearch() }
            ) { anchor.showClearDialog() }.show()
        }
    }

    /**
     * Nothing happens if the POI service is not available. When the Context is not an Activity,
     * null is passed as the activity.
     */
    fun showPoiSearch() {
        val service = POIService.createIPOIServicebyMonsterPlugin(false) as IPOIService?
        if (service == null) return
        val bundle = Bundle()
        bundle.putString("candidateloc", "")
        bundle.putBoolean("enable_global_search", false)
        bundle.putBoolean("is_over_sea", false)
        bundle.putBoolean("is_from_live", true)
        bundle.putBoolean("is_in_room", inRoom)
        // Both branches share the picked POI: it is saved first, then loaded and logged.
        // loadPoiDetail saves the id and name again once its details arrive.
        service.getPOISearchDialog(mContext as? Activity, bundle, object : IPOIService.PoiSearchCallback {
            override fun onPoiSelected(event: IPOIService.PoiSearchEvent?, data: PoiStruct?, log_extra: String?) {
                // 查询POI详情
                PoiRecordUtils.saveLastPoiId(data?.poiId)
                PoiRecordUtils.saveLastPoiName(data?.poiName)
                loadPoiDetail(data?.poiId)
                getPoiIdAndKeyword(data)
            }
        }).show()
    }

    /**
     * Logs the choose_poi event on the logger's background executor, off the main thread. The
     * Callable returns null because no result is needed.
     */
    private fun getPoiIdAndKeyword(data: PoiStruct?) {
        Task.call(Callable {
            // A missing or non-string "keyword" entry becomes "", which sets enter_method to
            // default_search_poi; any other keyword gives search_poi.
            val keyword = data?.get("keyword") as? String ?: ""
            val enterMethod = if (TextUtils.isEmpty(keyword)) "default_search_poi" else "search_poi"
            val enterFrom = if (inRoom) "live_take_detail" else "live_take_entrance"
            val builder = EventBuilder.builder()
                    .put("enter_from", enterFrom)
                    .put("enter_method", enterMethod)
                    .put("keyword", keyword)
            EventLogger.onEvent("choose_poi", builder.put("poi_id", data?.poiId).params)
            null
        }, EventLogger.backgroundExecutor())
    }

    class PermissionCallback(private val anchor: LivePoiDialogForAnchor) : PermissionUtils.PermissionCallback {
        override fun onGranted() {
            anchor.showPoiSearch()
        }

        override fun onDenied() {
            // noop
        }
    }

    class OpenSettingsClickListener(private val anchor: LivePoiDialogForAnchor) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // The cast to Activity holds here, because this listener is only built after
            // PermissionClickListener has checked that mContext is an Activity. The package URI
            // sends the user to this app's own details page in system settings.
            val packageName = "package:" + (anchor.mContext as Activity).packageName
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse(packageName)
            anchor.mContext.startActivity(intent)
        }
    }

    /**
     * Cancels the request in flight after dismissal, so a late response cannot write into a dialog
     * that is gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (null != disposable && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * The clear runs only after the user confirms in ClearPoiDialog. It unbinds with task type 2
     * (or an empty id if no POI is set), then resets the dialog to the same empty state as
     * initData with no keyword, at full dialogHeight.
     */
    internal fun showClearDialog() {
        ClearPoiDialog(mContext) {
            val poiId = poiDetail?.poiId ?: ""
            bindPoi(2, poiId)
            poiDetail = null
            findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(mContext.resources.getColor(R.color.poi_manage_disabled))
            findViewById<ScrollView>(R.id.contentView)!!.visibility = View.GONE
            findViewById<DmtStatusView>(R.id.statusView)!!.j()
            setWindowHeight(dialogHeight)
            // With the saved id cleared, the roomId-0 path has no previous POI to reload.
            PoiRecordUtils.saveLastPoiId(null)
            PoiRecordUtils.saveLastPoiName(null)
        }.show()
    }

    /**
     * Handles the room query. Unlike loadPoiDetail, it neither binds the POI nor saves it as the
     * last one, since it only shows what the room already has.
     */
    class RoomPoiObserver(private val anchor: LivePoiDialogForAnchor) : Observer<PoiDetailResponse> {
        override fun onError(e: Throwable) {
            anchor.poiDetail = null
            anchor.findViewById<DmtStatusView>(R.id.statusView)!!.j()
            anchor.findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(anchor.mContext.resources.getColor(R.color.poi_manage_disabled))
        }

        override fun onComplete() {
            // The check relies on onNext having already set or cleared poiDetail: a set value
            // reveals the content, a null one keeps the empty state and the greyed-out manage
            // button.
            if (null != anchor.poiDetail) {
                anchor.findViewById<ScrollView>(R.id.contentView)!!.visibility = View.VISIBLE
                anchor.findViewById<DmtStatusView>(R.id.statusView)!!.g()
            } else {
                anchor.findViewById<ScrollView>(R.id.contentView)!!.visibility = View.GONE
                anchor.findViewById<DmtStatusView>(R.id.statusView)!!.j()
                anchor.findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(anchor.mContext.resources.getColor(R.color.poi_manage_disabled))
            }
        }

        override fun onSubscribe(d: Disposable) {
            // Stored so dismiss, or a later loadPoiDetail, can cancel the room query.
            anchor.disposable = d
        }

        /**
         * A response without poiInfo counts as no bound POI: poiDetail is cleared and the empty
         * state is shown.
         */
        override fun onNext(response: PoiDetailResponse) {
            val poiStruct: CommonPoiStruct? = response.data?.poiInfo
            if (null != poiStruct) {
                // The room's common POI struct is mapped to a PoiDetail, so the same fillPoiInfo
                // renders it.
                anchor.poiDetail = PoiDetail.mapToPoiDetailFromCommonStruct(poiStruct)
                anchor.fillPoiInfo()
            } else {
                anchor.poiDetail = null
                anchor.findViewById<DmtStatusView>(R.id.statusView)!!.j()
                anchor.findViewById<DmtTextView>(R.id.poiManage)!!.setTextColor(anchor.mContext.resources.getColor(R.color.poi_manage_disabled))
            }
        }
    }
}
