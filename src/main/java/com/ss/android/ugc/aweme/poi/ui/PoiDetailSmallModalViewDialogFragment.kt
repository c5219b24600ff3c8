/*
 * Shows a point of interest in a small bottom sheet: it reads a PoiBundle from the arguments,
 * requests the detail over the network and fills the card when it arrives. Loading, error and
 * retry states run through the status view. PoiDetailConsumer stores the result in poiDetail and
 * calls the bind methods, and each of them reads poiDetail and may raise sheetPeekHeight by a
 * fixed number of dp. The height is applied in onStart and again by a posted task after binding,
 * and EventBus events update the collect state or close the sheet.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.dmt.ui.widget.EmptyViewStatus
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ss.android.api.ApiConfig
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ar.CityInfoHelper
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.i18n.CountFormatter
import com.ss.android.ugc.aweme.location.LocationInfo
import com.ss.android.ugc.aweme.location.LocationProvider
import com.ss.android.ugc.aweme.music.event.CollectEvent
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiFeedApi
import com.ss.android.ugc.aweme.poi.coordinate.DistanceFormatter
import com.ss.android.ugc.aweme.poi.coordinate.PoiCoordinate
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.event.PoiEventLogger
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.utils.PoiAreaUtils
import com.ss.android.ugc.aweme.poi.utils.PoiStringUtils
import com.ss.android.ugc.aweme.shortvideo.event.PublishStatusEvent
import com.ss.android.ugc.aweme.utils.EventBusUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PoiDetailSmallModalViewDialogFragment : BottomSheetDialogFragment() {
    /**
     * Each view is looked up with requireView on first access, so none may be touched before
     * onCreateView has returned the layout.
     */
    val containerLayout: ViewGroup by lazy { requireView().findViewById<LinearLayout>(R.id.container_layout) }

    val topPhotoContainer: ViewGroup by lazy { requireView().findViewById<FrameLayout>(R.id.top_photo_container) }

    private val photoPlaceholder by lazy { requireView().findViewById<View>(R.id.photo_placeholder) }

    private val photoView by lazy { requireView().findViewById<RemoteImageView>(R.id.photo) }

    private val photoLayout by lazy { requireView().findViewById<LinearLayout>(R.id.photo_layout) }

    val titleView by lazy { requireView().findViewById<DmtTextView>(R.id.title) }

    private val countView by lazy { requireView().findViewById<DmtTextView>(R.id.count_tv) }

    internal val priceView by lazy { requireView().findViewById<DmtTextView>(R.id.price) }

    internal val subTypeView by lazy { requireView().findViewById<DmtTextView>(R.id.subtype) }

    internal val poiRankContainer: ViewGroup by lazy { requireView().findViewById<LinearLayout>(R.id.poi_rank_container) }

    private val rankNumberView by lazy { requireView().findViewById<DmtTextView>(R.id.poi_rank_number) }

    internal val rankView by lazy { requireView().findViewById<DmtTextView>(R.id.poi_rank) }

    internal val headTitleView by lazy { requireView().findViewById<DmtTextView>(R.id.head_title) }

    private val addressContainer by lazy { requireView().findViewById<LinearLayout>(R.id.address_container) }

    internal val addressView by lazy { requireView().findViewById<DmtTextView>(R.id.address) }

    internal val distanceView by lazy { requireView().findViewById<DmtTextView>(R.id.distance) }

    internal val actionContainer: ViewGroup by lazy { requireView().findViewById<LinearLayout>(R.id.action_container) }

    internal val poiIconView by lazy { requireView().findViewById<CheckableImageView>(R.id.poi_icon) }

    private val hintView by lazy { requireView().findViewById<DmtTextView>(R.id.hint) }

    internal val spuShelfButton by lazy { requireView().findViewById<DmtTextView>(R.id.spu_btn) }

    val statusView by lazy { requireView().findViewById<DmtStatusView>(R.id.status_view) }

    /**
     * Read from the "poi_bundle" argument in onCreate. It is null when that argument is missing or
     * is not a PoiBundle, and the request then sends an empty id.
     */
    @JvmField
    var poiBundle: PoiBundle? = null

    /**
     * Set by PoiDetailConsumer before any bind method runs; every bind method reads it and shows
     * nothing for a null detail.
     */
    @JvmField
    var poiDetail: PoiDetail? = null
    private var poiRequestParams: PoiParams? = null
    private var requestDisposable: Disposable? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Holds the start timestamp from onViewCreated until onDestroyView turns it into the elapsed
     * time.
     */
    private var viewDurationMillis = 0L
    private var location: LocationInfo? = null
    private var locationCoordinate: PoiCoordinate? = null
    /**
     * These stay 0.0 until initLocation finds a location.
     */
    private var locationLatitude = 0.0
    private var locationLongitude = 0.0
    /**
     * Parsed from the detail in bindDistance; text that is not a number becomes 0.0.
     */
    private var poiLatitude = 0.0
    private var poiLongitude = 0.0
    private var wgs84Coordinate: PoiCoordinate? = null
    /**
     * Created in initCardPresenter, so it is null before onViewCreated and callers use safe calls.
     */
    @JvmField
    var cardPresenter: PoiClickHandler? = null
    /**
     * Peek height in dp: it starts at 212, and bind steps add 40 for a photo, 40 for a head title,
     * 20 for a distance and 16 for a two-line title without a photo. For example, a photo plus a
     * head title gives 292.
     */
    @JvmField
    var sheetPeekHeight = 212f
    /**
     * Set by bindPhoto; PoiDetailTitleLayoutTask reads it to skip its height increase.
     */
    @JvmField
    var hasPhoto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            poiBundle = it.getSerializable("poi_bundle") as? PoiBundle
        }
        // Without a bundle, no request params are built.
        poiBundle?.let {
            poiRequestParams = PoiParams.Builder()
                .poiId(it.poiId)
                .poiType(it.poiType)
                .currentCityCode(CityInfoHelper.getCurrentCityCode())
                .from(it.from)
                .awemeId(it.awemeid)
                .activityId(it.activityId)
                .backendType(it.backendType)
                .cityCode(it.cityCode)
                .build()
        }
        // Registration lasts from onCreate until onDestroy, which is longer than the view's
        // lifetime.
        EventBusUtils.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_poi_modal_view, container, false)
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Cancels an in-flight request so PoiDetailConsumer is never called after the view is
        // gone.
        if (requestDisposable?.isDisposed == false) {
            requestDisposable?.dispose()
        }
        // Turns the start timestamp into elapsed milliseconds; for example, shown at 1000 and
        // closed at 4500 gives 3500.
        viewDurationMillis = System.currentTimeMillis() - viewDurationMillis
        poiBundle?.let {
            PoiEventLogger.logModalDuration(it, viewDurationMillis)
        }
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CollectEvent) {
        // Ignores events whose bean is not a PoiStruct or whose id differs from the loaded
        // detail's id; before any detail has loaded, the id is compared with null.
        val bean = event.bean as? com.ss.android.ugc.aweme.poi.model.PoiStruct ?: return
        if (!TextUtils.equals(bean.poiId, poiDetail?.poiId)) {
            return
        }
        cardPresenter?.updateCollectState(event.collectState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onPublishMessage(status: PublishStatusEvent) {
        // State 2 closes the sheet, and dismissAllowingStateLoss lets this happen even after the
        // state has been saved.
        if (status.state == 2) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDurationMillis = System.currentTimeMillis()
        // initViews sets up the status view that loadPoiDetail shows, and initCardPresenter
        // creates the presenter that the later bind steps use.
        initViews()
        initCardPresenter()
        loadPoiDetail()
        poiBundle?.let {
            PoiEventLogger.logModalShow(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Clears the dim behind the dialog, so the screen underneath is not darkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Applies the current peek height; PoiDetailLayoutTask applies it again once the detail is
        // bound.
        setSheetHeightDp(sheetPeekHeight)
        initializeBottomSheetBehaviorCallback()
        (view?.parent as? View)?.setBackgroundResource(R.drawable.poi_bottom_sheet_background)
    }

    private fun initViews() {
        // The status view can show loading, an empty state, or an error whose retry button calls
        // loadPoiDetail.
        statusView.apply {
            val emptyView = EmptyViewStatus.EmptyViewStatusBuilder(this@PoiDetailSmallModalViewDialogFragment.context)
                .setTitle(R.string.poi_modal_empty_title)
                .setDescription(R.string.poi_modal_empty_desc)
                .status
            setBuilder(
                DmtStatusView.Builder.createDefaultBuilder(this@PoiDetailSmallModalViewDialogFragment.context)
                    .useDefaultLoadingView()
                    .setStatusStyle(1)
                    .differentStateEmptyView(emptyView)
                    .setErrorView(
                        R.string.poi_load_error_title, R.string.poi_load_error_desc, R.string.poi_load_error_retry,
                        PoiDetailRetryClickListener(this@PoiDetailSmallModalViewDialogFragment)
                    )
            )
        }

        actionContainer.setBackgroundResource(R.drawable.poi_map_card_cell_bg)

        hintView.tag = R.id.poi_collect_hint_tag

        spuShelfButton.setOnClickListener(
            PoiDetailMoreClickListener(
                this
            )
        )
    }

    /**
     * Converts dp to pixels and sets the behavior's peek height and the sheet container's layout
     * height to that same value; for example, 212 dp at density 2.0 gives 424 px. Nothing changes
     * while the view has no parent.
     */
    fun setSheetHeightDp(heightDp: Float) {
        val heightPx = UIUtils.dip2Px(context, heightDp).toInt()
        (view?.parent as? View)?.let {
            val layoutParams = it.layoutParams as? CoordinatorLayout.LayoutParams
            (layoutParams?.behavior as? BottomSheetBehavior<*>)?.peekHeight = heightPx
            layoutParams?.height = heightPx
            context?.let {
                (view?.parent as? View)?.setBackgroundResource(R.drawable.poi_bottom_sheet_background)
            }
        }
    }

    /**
     * Sets the presenter up for the small bottom-sheet mode, binds it to the fragment and the
     * collect icon, and passes it actionContainer and hintView as its collect containers and text
     * views.
     */
    private fun initCardPresenter() {
        cardPresenter = PoiClickHandler()
        cardPresenter?.let {
            it.bundle = poiBundle
            it.isSmallModal = true
            it.isBottomSheet = true
            it.bind(this, poiIconView)
            it.collectContainers = listOf(actionContainer)
            it.collectTextViews = arrayOf(hintView)
        }
    }

    /**
     * Runs on every onStart; setBottomSheetCallback replaces any callback set before.
     */
    private fun initializeBottomSheetBehaviorCallback() {
        getBottomSheetBehavior()
            ?.setBottomSheetCallback(PoiDetailBottomSheetCallback(this))
    }

    /**
     * Reads the behavior from the container's CoordinatorLayout params and caches it. If the
     * parent or the behavior is not there yet, it returns null and tries again on the next call.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        if (bottomSheetBehavior == null) {
            (view?.parent as? View)?.let {
                val params = it.layoutParams as? CoordinatorLayout.LayoutParams
                bottomSheetBehavior = params?.behavior as? BottomSheetBehavior<View>
            }
        }
        return bottomSheetBehavior
    }

    /**
     * Shows loading and hides the content, then requests the detail on the io scheduler and
     * delivers it on the main thread to PoiDetailConsumer. Any error shows the error state, and
     * its retry button calls this method again.
     */
    fun loadPoiDetail() {
        statusView.showLoading()
        containerLayout.visibility = View.GONE
        // Uses only the cached location; with none, latitude and longitude are sent as empty
        // strings.
        val location = LocationProvider.getInstance().getCachedLocation()
        val realLat: String
        val realLon: String
        if (location != null) {
            // Index 0 is taken as latitude and index 1 as longitude, and a null entry becomes an
            // empty string.
            val latAndLocation = PoiLocationUtils.getLatLng(location)
            realLat = latAndLocation[0] ?: ""
            realLon = latAndLocation[1] ?: ""
        } else {
            realLat = ""
            realLon = ""
        }
        // The disposable is kept so that onDestroyView can cancel the request.
        requestDisposable = RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false)
            .create(ApiConfig.API_HOST).create(PoiFeedApi::class.java)
            .getPoiDetailForModalView(
                poiBundle?.poiId ?: "", realLon, realLat, "all", 2, 0,
                poiBundle?.fromAds ?: 0, poiBundle?.awemeid ?: "",
                2, 3
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PoiDetailConsumer(this)
            ) { _: Throwable ->
            statusView.showError()
        }
    }

    /**
     * With no top photos, the header and the height stay unchanged. Otherwise the first photo's
     * medium image is shown, the placeholders are hidden and 40 dp is added.
     */
    internal fun bindPhoto() {
        val topPhotos = poiDetail?.poiTopPhoto
        if (topPhotos.isNullOrEmpty()) {
            return
        }
        hasPhoto = true
        sheetPeekHeight += 40f
        topPhotoContainer.visibility = View.VISIBLE
        ImageLoader.bindImage(photoView, topPhotos[0].picMedium)
        photoPlaceholder.visibility = View.GONE
        photoLayout.visibility = View.GONE
    }

    internal fun bindTitleView() {
        poiDetail?.let {
            titleView.text = it.poiName
            titleView.post(PoiDetailTitleLayoutTask(this))
        }
    }

    /**
     * Counts arrive as text, and values that are unparsable, zero or negative are skipped. For
     * example, views "500" with collects "abc" show only the view text; if both are unusable, the
     * text is empty.
     */
    internal fun bindCountView() {
        val viewCount = poiDetail?.viewCount?.toLongOrNull()
        val collectCount = poiDetail?.collectCount?.toLongOrNull()
        var countText = ""
        if (viewCount != null && viewCount > 0L) {
            val format = context?.getString(R.string.poi_view_count_format) ?: "%s"
            countText = String.format(format, CountFormatter.formatCount(viewCount))
        }
        // A collect count above 10000 replaces the view count text
        if (collectCount != null && collectCount > 0L && collectCount > 10000L) {
            val format = context?.getString(R.string.poi_collect_count_format) ?: "%s"
            countText = String.format(format, CountFormatter.formatCount(collectCount))
        }
        countView.text = countText
    }

    /**
     * A null subtype and an empty subtype both hide the view.
     */
    internal fun bindSubTypeView() {
        val subType = poiDetail?.subType
        if (TextUtils.isEmpty(subType)) {
            subTypeView.visibility = View.GONE
        } else {
            subTypeView.visibility = View.VISIBLE
            subTypeView.text = subType
        }
    }

    /**
     * i18nPrice takes priority; otherwise price is shown through the price format, and with
     * neither the view is hidden. This method only ever hides the view and never makes it visible.
     */
    internal fun bindPriceView() {
        poiDetail?.let {
            if (TextUtils.isEmpty(it.i18nPrice)) {
                if (StringUtils.isEmpty(it.price)) {
                    priceView.visibility = View.GONE
                } else {
                    val format = context?.resources?.getString(R.string.poi_price_format) ?: "%s"
                    priceView.text = String.format(format, it.price)
                }
            } else {
                priceView.text = it.i18nPrice
            }
        }
    }

    internal fun bindPoiRank() {
        // A missing or empty rank returns early and leaves the container as laid out.
        val poiRank = poiDetail?.poiRank?.takeIf { it.isNotEmpty() } ?: return
        poiRankContainer.visibility = View.VISIBLE
        // The background is mutated before its alpha is set to 128, so the change does not reach
        // other views that share the drawable.
        poiRankContainer.background = poiRankContainer.background.mutate()
        poiRankContainer.background.alpha = 128
        rankView.text = poiRank
        // All digits in the text are joined into one number, so "No.1 of 20" gives 120. Text with
        // no digits, or too many digits to fit an Int, leaves the number empty.
        val rankNumber = poiRank.filter { Character.isDigit(it) }.toIntOrNull()
        val typeface = Typeface.createFromAsset(context?.assets, "fonts/SFCompactDisplay-Num.ttf")
        rankView.typeface = typeface
        rankNumberView.text = rankNumber?.toString() ?: ""
    }

    /**
     * The presenter sets the collect icon state, and taps anywhere on the action container go
     * through PoiDetailCardClickListener.
     */
    internal fun bindClickHandler() {
        cardPresenter?.bindCollectView(poiIconView, poiDetail, false)
        actionContainer.setOnClickListener(PoiDetailCardClickListener(this))
    }

    /**
     * Only the label changes; in both cases the click opens the detail route set up in initViews.
     */
    internal fun bindSpuShelfButton() {
        if (poiDetail?.poiExtension?.poiSpuShelf != null) {
            spuShelfButton.setText(R.string.poi_view_spu_shelf)
        } else {
            spuShelfButton.setText(R.string.poi_view_detail)
        }
    }

    /**
     * A non-empty head title adds 40 dp, and the address and distance are bound after it.
     */
    internal fun bindAddressInformation() {
        val headTitle = poiDetail?.poiExtension?.poiDetailInfoStruct?.headTitle
        if (headTitle.isNullOrEmpty()) {
            headTitleView.visibility = View.GONE
        } else {
            sheetPeekHeight += 40f
            headTitleView.visibility = View.VISIBLE
            headTitleView.text = headTitle
        }
        bindAddress()
    }

    private fun bindAddress() {
        if (showAddress()) {
            bindDistance()
        }
    }

    /**
     * Returns whether the address was shown; bindDistance runs only when it was.
     */
    private fun showAddress(): Boolean {
        if (!PoiStringUtils.isValid(poiDetail?.address)) {
            return false
        }
        addressContainer.visibility = View.VISIBLE
        addressView.visibility = View.VISIBLE
        addressView.text = poiDetail?.address
        return true
    }

    /**
     * When the POI has valid coordinate text, the device location is fetched and both points are
     * built. The distance is shown, adding 20 dp, only when both coordinate pairs pass
     * isValidCoordinate and PoiAreaUtils allows it; otherwise the distance view is hidden.
     */
    private fun bindDistance() {
        val poiLat = poiDetail?.poiStruct?.poiLatitude
        val poiLng = poiDetail?.poiStruct?.poiLongitude
        if (PoiStringUtils.isValid(poiLat) && PoiStringUtils.isValid(poiLng)) {
            initLocation()
            poiLatitude = poiLat?.toDoubleOrNull() ?: 0.0
            poiLongitude = poiLng?.toDoubleOrNull() ?: 0.0
            wgs84Coordinate = PoiCoordinate.newBuilder()
                .latitude(poiLatitude)
                .longitude(poiLongitude)
                .coordinateSystem(PoiCoordinate.CoordinateSystem.WGS84)
                .build()
        }
        if (CoordinateUtils.isValidCoordinate(poiLatitude, poiLongitude)
            && CoordinateUtils.isValidCoordinate(locationLatitude, locationLongitude)
        ) {
            if (PoiAreaUtils.shouldShowDistance(poiDetail?.poiStruct, location)) {
                sheetPeekHeight += 20f
                // The POI point is built as WGS84, while the device point may be GCJ02; each goes
                // to distanceBetween with its own system.
                val distance = PoiCoordinate.distanceBetween(wgs84Coordinate, locationCoordinate)
                distanceView.visibility = View.VISIBLE
                distanceView.text = DistanceFormatter.format(context, distance)
            } else {
                distanceView.visibility = View.GONE
            }
        } else {
            distanceView.visibility = View.GONE
        }
    }

    /**
     * Takes the current location if there is one and starts location updates. The point is
     * recorded as GCJ02 when isGaode is set and as WGS84 otherwise; with no location, the fields
     * keep their earlier values.
     */
    private fun initLocation() {
        location = LocationProvider.getInstance().getLocation(null)
        location?.let {
            LocationProvider.getInstance().startLocation()
            val type = if (it.isGaode) {
                PoiCoordinate.CoordinateSystem.GCJ02
            } else {
                PoiCoordinate.CoordinateSystem.WGS84
            }
            locationCoordinate = PoiCoordinate.newBuilder()
                .longitude(it.longitude)
                .latitude(it.latitude)
                .coordinateSystem(type)
                .build()
            locationLatitude = it.latitude
            locationLongitude = it.longitude
        }
    }

    companion object
}
