/*
 * Drives the POI detail screen from one fetched PoiDetail. onViewCreated wires the title bar, map,
 * collect button, status view and app bar listener, measures the bars after layout, and ends by
 * checking the location permission. A successful response reaches showPoiDetail. It fills the
 * title, header, map, route and collect views, builds the tabs only the first time, hides the
 * status cover after the next layout, and may raise a coupon bubble. onDestroyView cancels the
 * request, removes the offset listener, closes popups and bubble, clears the header and tabs, and
 * logs the scroll distance if the page was scrolled.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.Manifest
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.map.MapLayout
import com.ss.android.ugc.aweme.poi.map.ScreenShotListener
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import com.ss.android.ugc.aweme.poi.ui.PoiClickHandler
import com.ss.android.ugc.aweme.poi.ui.detail.widget.AppBarLayout
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import com.ss.android.ugc.aweme.utils.permission.PermissionUtils
import bolts.Continuation
import bolts.Task
import com.ss.android.ugc.aweme.poi.model.rank.PoiFeedResponse
import com.ss.android.ugc.aweme.common.LoadListener
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel
import com.ss.android.ugc.aweme.poi.model.PoiModel
import com.ss.android.ugc.aweme.poi.ui.PoiOptimizedRoutePresenter
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import com.ss.android.ugc.aweme.poi.adapter.viewholder.PoiDetailHeaderInfoPresenter
import com.ss.android.ugc.aweme.poi.model.CouponReceiveResponse
import com.ss.android.ugc.aweme.poi.model.PoiCollectionInfo
import com.ss.android.ugc.aweme.poi.model.PoiCouponModel
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponCallback
import com.ss.android.ugc.aweme.poi.ui.coupon.CouponPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The POI detail page (argument "poi_bundle"): a map of the place (with the way there on foot when
 * the position may be read) over a collapsing header (the place's pictures as a banner, its name,
 * rank, price, address with the route to it, activities and coupon, as [PoiTabHeaderPresenter]
 * shows them; places not in the new style get the classic header [PoiDetailHeaderView]), a title bar
 * (back, the name once the header has scrolled away, collect, more) and the place's tabs under it
 * (its videos first). The detail is asked with the device's position when the
 * app may read it. Loading and errors (with a retry) cover the page until the detail arrives.
 */
class PoiDetailTabFragment : AmeBaseFragment(), ScreenShotListener {

    /** How far the page was scrolled, logged when it closes. */
    class ScrollTracker {
        /**
         * Set only by shootStateListener. onDestroyView logs the slide event only when this is
         * true.
         */
        var isScrolled = false
        var distance = 0

        fun onScrolled(dy: Int) {
            // Sums absolute steps, so scrolls of +30 and then -10 give 40, not 20.
            distance += Math.abs(dy)
        }
    }

    /** What the tab strip tells the page's app bar handling. */
    interface IndicatorHelper {
        val hideDividerOnCollapse: Boolean

        fun checkIndicatorPosition()
    }

    var poiBundle: PoiBundle? = null
    var poiDetail: PoiDetail? = null
    val poiStruct: PoiStruct?
        get() = poiDetail?.poiStruct

    /**
     * Nullable, but starts with a tracker. While it is null, scrolls are not counted and no slide
     * event is logged.
     */
    var scrollTracker: ScrollTracker? = ScrollTracker()
    var lastAppBarOffset = 0
    /**
     * headerHeight and titleBarHeight stay 0 until the post in onViewCreated runs after the first
     * layout.
     */
    var headerHeight = 0
    var titleBarHeight = 0
    var titleShown = false
    /**
     * Set in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var titleAnimator: ValueAnimator
    var mapDelegate: PoiMapDelegate? = null
    var collectDelegate: PoiCollectDelegate? = null
    var bubbleHelper: PoiBubbleHelper? = null
    var indicatorHelper: IndicatorHelper? = null
    var morePopup: PoiCollectPopup? = null
    /**
     * Nothing in this class sets it. While false, the detail is requested without a position and
     * routeController stays disabled.
     */
    var locationGranted = false
    /**
     * Non-null means the tabs are already built, so later details skip bindTabs. onDestroyView
     * resets it, so a new view builds the tabs again.
     */
    var tabController: PoiDetailTabController? = null

    /** The tabs' touches and scrolls count as scrolling the page. */
    val shootStateListener = object : ShootStateListener {
        override fun onTouchStateChanged(isTouching: Boolean) {
        }

        override fun onScrolled(dy: Int) {
            // Counts nothing while scrollTracker is null.
            scrollTracker?.let {
                it.isScrolled = true
                it.onScrolled(dy)
            }
        }
    }
    private val routeController = PoiRouteController()

    private val clickHandler = PoiClickHandler()
    private var request: Disposable? = null
    /**
     * A single instance, so onDestroyView can remove exactly the listener that onViewCreated
     * added.
     */
    private val offsetListener = AppBarOffsetListener(this)
    /**
     * Created once in showHeader and dropped in onDestroyView.
     */
    var headerView: PoiDetailTabView? = null
        private set
    private val couponPresenter = CouponPresenter()

    /** What the header asks of the page: the collect state and tip, and taps on collect. */
    private val headerInfoListener = object : PoiDetailHeaderInfoPresenter.HeaderInfoListener {
        // Reads false until a detail has loaded.
        override fun isCollected(): Boolean = poiDetail?.isCollected == true

        override fun getCollectionInfo(): PoiCollectionInfo? = poiDetail?.collectionInfo

        override fun onCollectClick() {
            // Uses the title bar's collect icon as the anchor, with enter method "click_header".
            // Does nothing once the view is gone.
            view?.let { clickHandler.onCollectClick(it.findViewById(R.id.collect_icon), false, "click_header") }
        }
    }

    /** A coupon of the header was received (its new state shows) or could not be. */
    private val couponCallback = object : CouponCallback {
        override fun onCouponSuccess(response: CouponReceiveResponse?) {
            // A response without couponInfo produces neither a toast nor a header update.
            val coupon = response?.couponInfo ?: return
            context?.let { DmtToast.makeNeutralToast(it, it.getString(R.string.coupon_receive_success)).show() }
            // The toast needs only a context, but the header is updated only while the view is
            // valid.
            if (isViewValid) headerView?.showCoupon(coupon)
        }

        override fun onCouponError(e: Exception?) {
            val context = context ?: return
            // Uses the server's message for an ApiServerException, otherwise the generic failure
            // string.
            DmtToast.makeNeutralToast(context, (e as? ApiServerException)?.errorMsg ?: context.getString(R.string.coupon_receive_failed)).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves poiBundle null, and requestPoiDetail then
        // shows the empty state.
        poiBundle = arguments?.getSerializable("poi_bundle") as? PoiBundle
        clickHandler.bundle = poiBundle
        // The model is bound once per fragment. The view is bound in onViewCreated and unbound in
        // onDestroyView, so the presenter outlives view recreation.
        couponPresenter.bindModel(PoiCouponModel())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_poi_detail_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        couponPresenter.bindView(couponCallback)
        val title = view.findViewById<TextView>(R.id.poi_detail_title)
        title.alpha = 0f
        // The title starts fully transparent. This animator fades it to opaque over TITLE_FADE_MS
        // and is not started here.
        titleAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(TITLE_FADE_MS)
        titleAnimator.addUpdateListener { title.alpha = it.animatedValue as Float }

        view.findViewById<View>(R.id.back_btn).setOnClickListener(BackClickListener(this))
        view.findViewById<View>(R.id.more_action_btn).setOnClickListener(MoreActionClickListener(this))
        view.findViewById<View>(R.id.collect_container).setOnClickListener(CollectClickListener(this))
        val map = view.findViewById<MapLayout>(R.id.poi_detail_map)
        map.setOnClickListener(MapClickListener(this))
        mapDelegate = PoiMapDelegate(map)
        // The limit is recomputed on every call, as the title bar height plus the route status
        // view's current height.
        bubbleHelper = PoiBubbleHelper(view as ViewGroup) { titleBarHeight + view.findViewById<View>(R.id.poi_route_title_status).height }

        val activity = requireActivity()
        collectDelegate = PoiCollectDelegate(activity).also { delegate ->
            delegate.collectCallback = object : PoiCollectDelegate.CollectCallback {
                override fun onCollectClick(anchor: View, enterMethod: String) {
                    // The state is read before and after the click handler runs. The popup shows
                    // only if poiDetail reads collected right after the handler returns, having
                    // been uncollected before.
                    val wasCollected = poiDetail?.isCollected == true
                    clickHandler.onCollectClick(anchor, false, enterMethod)
                    if (!wasCollected && poiDetail?.isCollected == true) {
                        delegate.showCollectedPopup(anchor, collectedPopupContent())
                    }
                }

                override fun onScrollOffsetChanged(offset: Int) {
                    // The collect button says what it does while the header (and its name) shows.
                    val text = requireView().findViewById<View>(R.id.collect_text)
                    // With titleBarHeight 140, an offset of 300 shows the text and an offset of
                    // 100 hides it.
                    text.visibility = if (offset > titleBarHeight) View.VISIBLE else View.GONE
                }
            }
        }
        clickHandler.bind(this, view.findViewById(R.id.collect_icon))
        clickHandler.collectTextViews = arrayOf(view.findViewById<DmtTextView>(R.id.collect_text))

        val status = view.findViewById<DmtStatusView>(R.id.status_view)
        // A plain centred label. A tap on it goes to ReloadClickListener.
        val empty = TextView(activity)
        empty.setText(R.string.poi_modal_empty_title)
        empty.gravity = android.view.Gravity.CENTER
        empty.setOnClickListener(ReloadClickListener(this))
        status.setBuilder(DmtStatusView.a.a(activity).a().b(empty)
            .a(R.string.poi_detail_load_failed, R.string.poi_detail_load_failed_desc, R.string.poi_load_error_retry,
                RetryClickListener(this)))

        val appBar = view.findViewById<AppBarLayout>(R.id.app_bar)
        appBar.addOnOffsetChangedListener(offsetListener)
        // Posted so the heights are read after layout. titleBarHeight leaves out the route status
        // view: a 200 px bar with a 60 px status view gives 140.
        view.findViewById<View>(R.id.poi_title_bar).post {
            if (isViewValid) {
                titleBarHeight = requireView().findViewById<View>(R.id.poi_title_bar).height -
                    requireView().findViewById<View>(R.id.poi_route_title_status).height
                headerHeight = requireView().findViewById<View>(R.id.poi_detail_header).height
            }
        }
        // Runs last, once every view and listener is in place.
        checkLocation()
    }

    /** Asks the detail with the position when the app may read it, else without. */
    private fun checkLocation() {
        val callback = LocationPermissionCallback(this)
        // Only fine location is checked; coarse-only permission counts as denied.
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            callback.onPermissionGranted()
        } else {
            callback.onPermissionDenied()
        }
    }

    /** Loads the place's detail (with the position once it may be read) and shows it. */
    fun requestPoiDetail() {
        // If there is no bundle or poiId, shows the empty state and returns (showStatus returns
        // Unit).
        val poiId = poiBundle?.poiId ?: return showStatus { it.showEmpty() }
        val location = if (locationGranted) LocationHelper.getInstance().getLocation(null) else null
        showStatus { it.showLoading() }
        // Cancels any request still running, so only the latest response reaches showPoiDetail.
        request?.dispose()
        request = PoiApi.getPoiDetail(poiId, location?.longitude?.toString() ?: "", location?.latitude?.toString() ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showPoiDetail(it) }, { if (isViewValid) showStatus { status -> status.showError() } })
    }

    /** Loads the page again (the error's retry, the empty page's reload). */
    fun refresh() {
        requestPoiDetail()
    }

    private fun showStatus(show: (DmtStatusView) -> Unit) {
        // Does nothing after the view is destroyed. Each call makes status_bg visible;
        // HideStatusViewTask, posted by showPoiDetail, is what hides it again.
        if (!isViewValid) return
        requireView().findViewById<View>(R.id.status_bg).visibility = View.VISIBLE
        show(requireView().findViewById(R.id.status_view))
    }

    private fun showPoiDetail(detail: PoiDetail) {
        if (!isViewValid) return
        // Replaced on every successful load, including loads from refresh.
        poiDetail = detail
        val root = requireView()
        root.findViewById<TextView>(R.id.poi_detail_title).text = detail.poiName
        showHeader(detail)
        mapDelegate?.bindPoi(detail.poiStruct)
        clickHandler.bindCollectView(root.findViewById(R.id.collect_icon), detail, false)
        routeController.mapLayout = mapDelegate?.mapView
        // A route presenter exists only when the map delegate exposes a map view; otherwise it is
        // null.
        routeController.presenter = routeController.mapLayout?.let { PoiOptimizedRoutePresenter(it, null) }
        routeController.enabled = locationGranted
        routeController.bindStruct(detail.poiStruct)
        // Tabs are built once per view. A refreshed detail updates the header and map but not the
        // tabs.
        if (tabController == null) {
            bindTabs(detail)
        }
        // Posted so the status cover is hidden after the new content's layout pass.
        root.post(HideStatusViewTask(this))
        val coupon = detail.poiActivityInfo?.couponInfo?.title
        if (!coupon.isNullOrEmpty()) {
            // Posted so that showBubble measures the name view's position and size after layout.
            root.findViewById<View>(R.id.poi_detail_name).post {
                if (isViewValid) bubbleHelper?.showBubble(requireView().findViewById(R.id.poi_detail_name), coupon, false)
            }
        }
        PoiEventUtils.sendEvent(detail, "enter_poi_detail", EventBuilder.newBuilder()
            .appendParam("enter_from", poiBundle?.from)
            .appendParam("previous_page", poiBundle?.previousPage))
    }

    /**
     * Shows the place in the header, made on the first detail in the place's style: the banner
     * header, or the classic one.
     */
    private fun showHeader(detail: PoiDetail) {
        val root = requireView()
        val params = PoiParams().also {
            it.poiId = detail.poiId
            it.from = poiBundle?.from
            it.previousPage = poiBundle?.previousPage
            it.awemeId = poiBundle?.awemeid
        }
        // The header is reused. The first detail's isUseNewDetailStyle chooses the layout, and
        // later details keep that header even if their style differs.
        val header = headerView ?: run {
            val container = root.findViewById<ViewGroup>(R.id.poi_header_container)
            val created = if (detail.isUseNewDetailStyle) {
                // attachToRoot is true, so the layout goes straight into the container.
                val view = layoutInflater.inflate(R.layout.poi_tab_header, container, true)
                PoiTabHeaderPresenter().also {
                    it.poiParams = params
                    it.bindView(this, view)
                }
            } else {
                layoutInflater.inflate(R.layout.poi_detail_header_classic, container, true)
                PoiDetailHeaderView(root, this, params)
            }
            // Set once, together with the header that contains the name view.
            root.findViewById<View>(R.id.poi_detail_name).setOnLongClickListener(LongClickConsumer(this))
            headerView = created
            created
        }
        // bindHeader runs before the show calls, and refresh runs last after every part has been
        // set.
        header.bindHeader(listOf(detail), params, headerInfoListener, couponPresenter)
        header.showPoiDetail(detail)
        header.showTopItems(PoiHeaderItem.fromPhotos(detail.poiTopPhoto))
        detail.poiActivityInfo?.couponInfo?.let { header.showCoupon(it) }
        header.refresh()
        // Only a non-empty collect tip raises the tip view. It is posted until after
        // collect_container is laid out and passes an empty string.
        if (!detail.collectionInfo?.collectTip.isNullOrEmpty()) {
            root.findViewById<View>(R.id.collect_container).post {
                if (isViewValid) headerView?.showTipView(requireView().findViewById(R.id.collect_container), "")
            }
        }
    }

    /**
     * Builds the tab strip and pages once the first page of the place's videos has loaded (the
     * first tab shows them without loading them again); without them the tabs load their own.
     */
    private fun bindTabs(detail: PoiDetail) {
        // Without an argument bundle, a new bundle that holds only the detail's poiId is used.
        val bundle = poiBundle ?: PoiBundle().also { it.poiId = detail.poiId }
        val params = PoiParams().also {
            it.poiId = detail.poiId
            it.from = bundle.from
            it.previousPage = bundle.previousPage
        }
        val density = resources.displayMetrics.density
        // Sizes are converted to pixels: at density 3, 44 dp gives 132 and 24 dp gives 72. The
        // title bar height reads 0 once the view is gone. The divider lambda shows or hides
        // content_divider, and the last lambda does nothing.
        val controller = PoiDetailTabController(requireActivity(), requireView(), detail, bundle, params, shootStateListener,
            { (TOP_BAR_DP * density).toInt() }, { (STATUS_BAR_DP * density).toInt() },
            { if (isViewValid) requireView().findViewById<View>(R.id.poi_title_bar).height else 0 },
            { show -> if (isViewValid) requireView().findViewById<View>(R.id.content_divider).visibility = if (show) View.VISIBLE else View.GONE },
            { })
        tabController = controller
        // Forwards to the controller: hideDividerOnCollapse reads controller.tabMode.
        indicatorHelper = object : IndicatorHelper {
            override val hideDividerOnCollapse: Boolean
                get() = controller.tabMode

            override fun checkIndicatorPosition() = controller.checkIndicatorPosition()
        }
        val model = PoiModel()
        // Success binds the loaded model and failure binds null. Both are skipped once the view is
        // gone.
        model.addNotifyListener(object : LoadListener {
            override fun onSuccess() {
                if (isViewValid) controller.bindData(model)
            }

            override fun onFailed(e: Exception?) {
                if (isViewValid) controller.bindData(null)
            }
        })
        // Asks for PoiFeedModel.PAGE_SIZE videos of this place.
        PoiFeedApi.api.getPoiFEFeed(0, 0, PoiFeedModel.PAGE_SIZE, detail.poiId, null)
            .continueWith(Continuation<PoiFeedResponse, Void?> { task ->
                val page = task.result
                // A failed task or a missing page binds null, so the tabs load their own videos.
                if (task.isFaulted || page == null) {
                    if (isViewValid) controller.bindData(null)
                } else if (isViewValid) {
                    // Hands the page to the model as a refresh. hasMore is 1 for true; any other
                    // number counts as false.
                    model.sendRequest(BaseListModel.TYPE_REFRESH, page.awemeList.orEmpty(), page.hasMore == 1)
                }
                null
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Builds new views on every call: the tip text and a close label with its own id, whose tap
     * goes to PopupCloseClickListener.
     */
    private fun collectedPopupContent(): View {
        val content = LinearLayout(requireContext())
        content.id = R.id.poi_detail_collected_popup
        val text = TextView(requireContext())
        text.setText(R.string.poi_detail_collected_tip)
        text.setTextColor(0xFFFFFFFF.toInt())
        val close = TextView(requireContext())
        close.id = R.id.poi_detail_collected_close
        close.setText(R.string.poi_close)
        close.setTextColor(0xFFFFFFFF.toInt())
        close.setOnClickListener(PopupCloseClickListener(this))
        val padding = (8 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.addView(text)
        content.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { it.leftMargin = padding })
        return content
    }

    /** The map was tapped: logged, whether or not the map can be shown. */
    fun handleMapClick() {
        // Logged even when poiDetail is still null.
        PoiEventUtils.sendEvent(poiDetail, "click_poi_map", EventBuilder.newBuilder()
            .appendParam("enter_from", "poi_page")
            .appendParam("previous_page", poiBundle?.previousPage))
    }

    /** The map's picture is taken: the place opens in a map app. */
    override fun onScreenShot(bitmap: Bitmap?) {
        val poi = poiStruct ?: return
        val activity = activity ?: return
        // Builds geo:lat,lng?q=name with the name encoded, so "A B" becomes "A%20B".
        val uri = Uri.parse("geo:${poi.poiLatitude},${poi.poiLongitude}?q=" + Uri.encode(poiDetail?.poiName ?: ""))
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles geo links; stay on this page.
        }
    }

    override fun onDestroyView() {
        // Cancelled first, so no response arrives for a view that is being torn down.
        request?.dispose()
        view?.findViewById<AppBarLayout>(R.id.app_bar)?.removeOnOffsetChangedListener(offsetListener)
        collectDelegate?.closePopup()
        bubbleHelper?.dismiss()
        morePopup?.dismiss()
        // Clearing the header and dropping the references makes the next view build its own header
        // and tabs.
        headerView?.clearTabs()
        headerView?.showEmpty()
        headerView = null
        tabController = null
        couponPresenter.unBindView()
        val tracker = scrollTracker
        // Counts come from the tracker, which this method does not reset.
        if (tracker != null && tracker.isScrolled) {
            PoiEventUtils.logEvent(poiBundle, "poi_page_slide", EventBuilder.newBuilder()
                .appendParam("enter_from", "poi_page")
                .appendParam("distance", tracker.distance.toString()))
        }
        // Called last, so the view is still reachable for removing the offset listener above.
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Length of the title's fade-in.
         */
        private const val TITLE_FADE_MS = 200L
        /**
         * TOP_BAR_DP and STATUS_BAR_DP are converted to pixels in bindTabs.
         */
        private const val TOP_BAR_DP = 44f
        private const val STATUS_BAR_DP = 24f
    }
}
