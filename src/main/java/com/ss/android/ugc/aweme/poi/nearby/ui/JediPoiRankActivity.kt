/*
 * Shows a city's place leaderboard through a Jedi view model. onCreate reads PoiRankPageParams and
 * the extras, wires the toolbar, the collapsing app bar, the list adapter and the status view, and
 * subscribes to the state's banner, city option, rows and load status. It then logs the entry
 * event and calls reloadData. Rows flow from the state into districtAdapter, and a posted refresh
 * then reports the rows that are visible after layout. The district title applies only to channel
 * CHANNEL_CITY; it matches params.districtCode against the state's city option, so reloadData has
 * to run after params change for the title and the list to follow.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.dmt.ui.widget.EmptyViewAction
import com.bytedance.ies.dmt.ui.widget.EmptyViewStatus
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.an
import com.google.android.material.appbar.AppBarLayout
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.poi.SimplePoiInfoStruct
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.rank.PoiCityOption
import com.ss.android.ugc.aweme.poi.model.rank.PoiClassRankBannerStruct
import com.ss.android.ugc.aweme.poi.model.rank.PoiInfoStruct
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiRankListAdapter
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListViewModel
import com.ss.android.ugc.aweme.poi.nearby.widget.PoiRankToolbar
import com.ss.android.ugc.aweme.poi.nearby.widget.TypeChoosePopupWindow
import com.bytedance.jedi.arch.Async
import com.bytedance.router.SmartRouter
import java.io.Serializable
import kotlin.reflect.KProperty1

/**
 * The hot list of places of a city (channel "010000", narrowed to a district through the filter
 * in its toolbar) or of another list channel: a banner header that collapses under the toolbar,
 * the ranked places, and a switch to the video leaderboard. Its extras are those of
 * PoiRankPageParams plus "previous_page" and "sub_class_name".
 */
class JediPoiRankActivity : AppCompatActivity(), JediView, an, PoiRankListAdapter.ItemClickCallback {

    /**
     * Set from the intent at the start of onCreate. Every load reads it through toRankParams, and
     * the filter title compares its districtCode, so it must be set before either of them runs.
     */
    lateinit var params: PoiRankPageParams
    var previousPage: String? = null

    /** The name of the places' sub class, for the events. */
    var subClass: String? = null

    /** The app bar offset seen last; none yet at the start. */
    var scrollOffset = Int.MIN_VALUE

    /** 1 with the header expanded, 0 collapsed. */
    var alphaFraction = 1.0f
    var startColor = 0
    var endColor = 0
    var tintColor = 0

    /** The adapter of the ranked places of the district shown. */
    lateinit var districtAdapter: PoiRankListAdapter
    var filterExpanded = false
    lateinit var typePopup: TypeChoosePopupWindow
    var cityOptionInitialized = false

    /** The list is being reloaded for a district picked in the filter. */
    var fromDistrictFilter = false
    lateinit var statusView: DmtStatusView

    /**
     * Built lazily on first use, which is the first subscription in onCreate. The lambda passed to
     * the factory returns the state it receives, unchanged.
     */
    val viewModel: PoiRankListViewModel by lazy {
        PoiRankViewModelFactory(this, PoiRankListViewModel::class, { state, _ -> state },
            PoiRankListViewModel::class).invoke() as PoiRankListViewModel
    }

    override fun a(): ViewModelProvider.Factory = ReflectViewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_rank)
        // The extras may be null. PoiRankPageParams.from receives that null as it is, and
        // previousPage and subClass then stay null.
        val extras = intent.extras
        params = PoiRankPageParams.from(extras)
        previousPage = extras?.getString(KEY_PREVIOUS_PAGE)
        subClass = extras?.getString(KEY_SUB_CLASS_NAME)

        val toolbar = findViewById<PoiRankToolbar>(R.id.i_b)
        toolbar.findViewById<View>(R.id.poi_rank_back).setOnClickListener(BackClickListener(this))
        toolbar.findViewById<View>(R.id.poi_rank_video_board).setOnClickListener(VideoLeaderboardClickListener(this))
        toolbar.findViewById<TextView>(R.id.igz).text = params.rankTitle
        // Only the city channel shows the filter arrow. Other channels set it to GONE, so it takes
        // no space in the toolbar.
        val cityList = params.channel == CHANNEL_CITY
        toolbar.findViewById<View>(R.id.poi_rank_filter_arrow).visibility = if (cityList) View.VISIBLE else View.GONE
        // Both runnables are posted, so they run after the views have gone through a layout pass.
        findViewById<View>(R.id.ihz).post(HeaderLayoutRunnable(this))
        toolbar.post(ToolbarHeightRunnable(this))
        findViewById<AppBarLayout>(R.id.ka6).addOnOffsetChangedListener(AppBarOffsetListener(this))

        districtAdapter = PoiRankListAdapter(this, ENTER_FROM)
        // The district from the extras is set before any rows arrive, so the first show_poi events
        // already carry it.
        districtAdapter.selectDistrict(params.districtCode)
        val list = findViewById<RecyclerView>(R.id.poi_rank_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = districtAdapter
        list.addOnScrollListener(InitEventScrollListener(this))

        statusView = findViewById(R.id.poi_rank_status)
        statusView.setBuilder(DmtStatusView.a.a(this).a()
            .a(EmptyViewStatus.EmptyViewStatusBuilder(this).setTitle(R.string.poi_rank_empty)
                .setButton(EmptyViewAction.BORDER, R.string.poi_rank_refresh, RefreshClickListener(this)).status)
            .a(R.string.network_error_title, R.string.network_error_desc, R.string.network_error_retry,
                ReloadClickListener(this)))

        // The casts narrow the property objects to the types of the state fields. Each subscriber
        // receives the value of one field.
        @Suppress("UNCHECKED_CAST")
        selectSubscribe(viewModel, PoiRankListBannerStructProperty as KProperty1<PoiRankListState, PoiClassRankBannerStruct?>,
            subscriber = BannerBinder(this))
        @Suppress("UNCHECKED_CAST")
        selectSubscribe(viewModel, PoiRankListCityOptionProperty as KProperty1<PoiRankListState, PoiCityOption?>,
            subscriber = CityOptionBinder(this))
        // A second subscription on the same field as CityOptionBinder. The filter title depends on
        // the district names that the option carries.
        @Suppress("UNCHECKED_CAST")
        selectSubscribe(viewModel, PoiRankListCityOptionProperty as KProperty1<PoiRankListState, PoiCityOption?>) { _, _ ->
            updateFilterTitle()
        }
        // Replacing the items clears the adapter's reported set. The refresh is posted so that it
        // runs after the list has laid out the new rows; run at once, it would find no visible
        // children and report nothing.
        @Suppress("UNCHECKED_CAST")
        selectSubscribe(viewModel, PoiRankListRankPoiInfoStructListProperty as KProperty1<PoiRankListState, List<PoiInfoStruct>?>) { _, rows ->
            districtAdapter.items = rows ?: emptyList()
            list.post { districtAdapter.refresh() }
        }
        // An error shows the status view's error page, and loading shows its loading page. What
        // happens on success is left to DistrictFilterBinder.
        @Suppress("UNCHECKED_CAST")
        asyncSubscribe(viewModel, PoiRankListAsyncProperty as KProperty1<PoiRankListState, Async<String>>,
            onError = { _, _ -> statusView.showError() },
            onLoading = { statusView.showLoading() },
            onSuccess = DistrictFilterBinder(this))

        // Logged once per creation, before the first load. district_code is the one from the
        // extras and may be null.
        EventLogger.onEvent("enter_poi_leaderboard", EventBuilder.newBuilder()
            .appendParam("enter_from", ENTER_FROM)
            .appendParam("previous_page", previousPage)
            .appendParam("city_info", params.cityCode)
            .appendParam("district_code", params.districtCode)
            .appendParam("poi_channel", params.channel)
            .appendParam("sub_class", subClass)
            .appendParam("enter_method", "click").paramMap)
        reloadData()
    }

    /** Loads the list of the district (or city) now picked, again. */
    fun reloadData() {
        // Runs first, so the title follows params at once, using any city option already held in
        // the state.
        updateFilterTitle()
        viewModel.loadRankList(params.toRankParams())
    }

    /** Shows the banner's picture, title and subtitle. */
    fun updateBanner(banner: PoiClassRankBannerStruct?) {
        // Falls back to the page's rankTitle when there is no banner or the banner has no title.
        // Without a banner the subtitle becomes null, and the picture keeps whatever it showed
        // before when there is no cover.
        findViewById<DmtTextView>(R.id.ihw).text = banner?.title ?: params.rankTitle
        findViewById<DmtTextView>(R.id.ihy).text = banner?.subTitle
        banner?.cover?.let { ImageLoader.bindImage(findViewById<RemoteImageView>(R.id.ihx), it) }
    }

    fun setArrowExpanded(expanded: Boolean) {
        findViewById<PoiRankToolbar>(R.id.i_b).setArrowExpanded(expanded)
    }

    /** The district popup closed: rows that it covered are on screen again. */
    fun onFilterDismissed() {
        districtAdapter.refresh()
    }

    /** On the city list the title names the district shown ("全" and the city for all of it). */
    private fun updateFilterTitle() {
        // Other channels keep the rankTitle set in onCreate.
        if (params.channel != CHANNEL_CITY) return
        val districts = viewModel.state.poiCityOption?.items ?: return
        // The shown district is the one whose code equals params.districtCode. If none matches, or
        // districtCode is null, the first district is used. With no districts the title is left
        // unchanged.
        val shown = districts.firstOrNull { it.code == params.districtCode } ?: districts.firstOrNull() ?: return
        findViewById<PoiRankToolbar>(R.id.i_b).findViewById<TextView>(R.id.igz).text = shown.name
    }

    /**
     * Builds the detail bundle from the tapped row and logs enter_poi_detail. The order is
     * 1-based, so position 0 is logged as 1.
     */
    override fun onPoiItemClick(poi: SimplePoiInfoStruct?, source: String, position: Int) {
        val bundle = PoiBundle().apply {
            poiId = poi?.poiId
            poiName = poi?.poiName
            backendType = poi?.poiBackendType
            cityCode = poi?.cityCode
            from = ENTER_FROM
            previousPage = ENTER_FROM
        }
        EventLogger.onEvent("enter_poi_detail", EventBuilder.newBuilder()
            .appendParam("enter_from", ENTER_FROM)
            .appendParam("poi_id", poi?.poiId)
            .appendParam("order", position + 1)
            .appendParam("district_code", params.districtCode).paramMap)
        // The bundle is passed as a Serializable route parameter. Its fields are null when poi is
        // null.
        SmartRouter.buildRoute(this, "//poi/detail").withParam("poi_bundle", bundle as Serializable).open()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The channel of the city hot list, the one with the district filter. */
        const val CHANNEL_CITY = "010000"
        /**
         * Used for the events' enter_from and for the detail bundle's from and previousPage.
         * PoiNewRankActivity uses it as well.
         */
        const val ENTER_FROM = "poi_leaderboard"
        const val KEY_PREVIOUS_PAGE = "previous_page"
        const val KEY_SUB_CLASS_NAME = "sub_class_name"

        /** The extras that open the hot list of channel in the city of cityCode. */
        @JvmStatic
        fun launcherArgs(channel: String, cityCode: String, rankTitle: String?, previousPage: String?): Bundle =
            Bundle().apply {
                // No sub_class_name is written here, so a page opened with these extras has a null
                // subClass.
                putString(PoiRankPageParams.KEY_CHANNEL, channel)
                putString(PoiRankPageParams.KEY_CITY_CODE, cityCode)
                putString(PoiRankPageParams.KEY_RANK_TITLE, rankTitle)
                putString(KEY_PREVIOUS_PAGE, previousPage)
            }
    }
}
