/*
 * Hosts one POI panel per launch, chosen by the "panel" extra. onCreate turns the extras into a
 * PoiBundle and then does one of three things: shows a fragment or dialog, builds views in code
 * inside a full-screen FrameLayout, or first waits for a request to answer. Requests run on an IO
 * thread and report on the main thread. A failed request leaves the panel empty or shows a failure
 * text, depending on the panel. The companion's builders make the extras, always with enter_from
 * "video". The reminder field is the only state kept across methods, so that onDestroy can remove
 * its bubble session.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.View
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper
import com.ss.android.ugc.aweme.poi.preview.PreviewLauncher
import com.ss.android.ugc.aweme.poi.adapter.RecommendImageAdapter
import com.ss.android.ugc.aweme.newfollow.model.FollowItem
import android.widget.RelativeLayout
import com.bytedance.ies.uikit.base.IComponent
import com.ss.android.ugc.aweme.poi.ui.detail.bubble.BubbleManager
import com.ss.android.ugc.aweme.music.ui.CheckableImageView
import com.ss.android.ugc.aweme.poi.ui.detail.tab.FavouriteReminder
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiStaggeredGridFeedFragment
import com.ss.android.ugc.aweme.poi.ui.detail.tab.PoiAwemeFlowFeedFragment
import com.ss.android.ugc.aweme.poi.utils.CoordinateUtils
import com.ss.android.ugc.aweme.poi.PoiInfo
import com.ss.android.ugc.aweme.poi.data.PoiProductData
import com.ss.android.ugc.aweme.poi.data.RecommendPresenter
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiFeedListPresenter
import com.ss.android.ugc.aweme.poi.model.PoiResponse
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailPresenter
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailRequest
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiQrDetailView
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiFeedListView
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiFeedRequest
import com.ss.android.ugc.aweme.poi.ui.presenter.PoiFeedResponse
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiActionComponent
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiDetailComponent
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiTagComponent
import com.ss.android.ugc.aweme.poi.ui.detail.component.RecommendCardView
import com.ss.android.ugc.aweme.poi.ui.detail.component.RecommendScrollListener
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.api.Api
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.param.FeedParam2
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.nearby.adapter.PoiThemeAdapter
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateDialog
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateUploadVideoSuccessDialog
import com.ss.android.ugc.aweme.poi.rate.ui.PoiRateParams
import com.ss.android.ugc.aweme.poi.rate.ui.PoiSpuRateListFragment
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiContainer
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiPresenter
import com.ss.android.ugc.aweme.poi.ui.publish.SpeedRecommendPoiView
import com.ss.android.ugc.aweme.poi.widget.PoiLargeView
import com.ss.android.ugc.aweme.poi.api.PoiUpdateQAApi
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.ui.detail.component.PoiQuestionView
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Opens one POI panel whose page is not part of this app (a video page, the publish page …) over
 * an empty screen, with the place of its arguments: the POI summary sheet ("small_modal"), the sheet
 * of its videos ("detail_modal"), its Q&A
 * card ("question"), its room-booking sheet ("rooms"), the POI card of a video ("large_card") or
 * its themes ("themes"), the videos tab of its page ("tab_feed", or one under another: "flow_feed"), its product cards and recommended pictures ("products"),
 * its collect button with the reminder to collect it ("favourite_reminder"), what its QR code leads to ("qr_code") and the campaign page it opens ("campaign"), the rating dialog of an order ("rate"), the notice that its rating video is uploaded ("rate_video_uploaded") or the ratings of a product
 * ("rate_list") or the places the publish page suggests ("publish_strip").
 */
class PoiPanelActivity : AppCompatActivity(), IComponent {
    /**
     * Set only by the favourite_reminder panel and null for every other panel; onDestroy reads it
     * to unregister the bubble session.
     */
    private var reminder: FavouriteReminder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        // Fragment panels are added into this container by its id, so the container needs one.
        root.id = android.R.id.custom
        setContentView(root)
        // Without extras an empty Bundle is used, so every key reads null, no panel matches and
        // the screen stays blank.
        val args = intent.extras ?: Bundle()
        // After recreation, the fragment manager restores a fragment or dialog fragment saved
        // under the panel's tag, so building it again would add a second copy. Panels made of
        // plain views have no tagged fragment and are built again.
        if (savedInstanceState != null && supportFragmentManager.findFragmentByTag(args.getString(KEY_PANEL)) != null) return
        val bundle = PoiBundle().apply {
            // The single enter_from extra fills both from and previousPage.
            poiId = args.getString(KEY_POI_ID)
            from = args.getString(KEY_FROM)
            previousPage = args.getString(KEY_FROM)
        }
        when (args.getString(KEY_PANEL)) {
            // Dialog fragments get the bundle under "poi_bundle" and are shown with the panel name
            // as their tag, which is the tag the restore check above looks for.
            PANEL_SMALL_MODAL -> PoiDetailSmallModalViewDialogFragment().also {
                it.arguments = Bundle().apply { putSerializable("poi_bundle", bundle) }
                it.show(supportFragmentManager, PANEL_SMALL_MODAL)
            }
            PANEL_DETAIL_MODAL -> PoiDetailModalViewDialogFragment().also {
                it.arguments = Bundle().apply { putSerializable("poi_bundle", bundle) }
                it.show(supportFragmentManager, PANEL_DETAIL_MODAL)
            }
            // A missing poi_id becomes an empty string, here and in the other view-built panels.
            PANEL_QUESTION -> showQuestionCard(root, bundle.poiId.orEmpty())
            PANEL_PUBLISH_STRIP -> showPublishStrip(root, args.getString(KEY_TEXT).orEmpty())
            // commitNow adds the fragment before onCreate returns, so the fragment exists under
            // its tag at once.
            PANEL_RATE_LIST -> supportFragmentManager.beginTransaction().add(root.id, PoiSpuRateListFragment().also {
                it.arguments = Bundle().apply {
                    putString("poi_id", bundle.poiId)
                    putString("spu_id", args.getString(KEY_SPU_ID))
                    putInt("rate_aweme_type", 0)
                    putString("previous_page", bundle.from)
                }
            }, PANEL_RATE_LIST).commitNow()
            // The rating dialog gets the place, its name, the order and the product, with poi type
            // 0. Its event map records the order page as the entry, and poi_id falls back to
            // empty.
            PANEL_RATE -> PoiRateDialog(this, PoiRateParams(poiId = bundle.poiId, poiName = args.getString(KEY_POI_NAME),
                orderId = args.getString(KEY_ORDER_ID), spuId = args.getString(KEY_SPU_ID), poiType = 0),
                hashMapOf("enter_from" to "order_page", "poi_id" to bundle.poiId.orEmpty())).show()
            PANEL_RATE_VIDEO_UPLOADED -> PoiRateUploadVideoSuccessDialog(this).show()
            // Room booking goes through the IPoiService bound in ServiceManager, with this
            // activity as the host.
            PANEL_ROOMS -> (ServiceManager.get().getService(IPoiService::class.java)).showPoiRoomBookModalViewDialog(this, bundle)
            PANEL_TAB_FEED -> supportFragmentManager.beginTransaction().add(root.id,
                CoordinateUtils.createFragment(bundle, PoiStaggeredGridFeedFragment::class.java, Bundle()), PANEL_TAB_FEED).commitNow()
            PANEL_FLOW_FEED -> supportFragmentManager.beginTransaction().add(root.id,
                CoordinateUtils.createFragment(bundle, PoiAwemeFlowFeedFragment::class.java, Bundle()), PANEL_FLOW_FEED).commitNow()
            // Product cards need the POI's feed, so they are built only when the feed arrives.
            PANEL_PRODUCTS -> loadFeed(bundle.poiId.orEmpty()) { items -> showProducts(root, items) }
            PANEL_FAVOURITE_REMINDER -> showFavouriteReminder(root, bundle)
            PANEL_CAMPAIGN -> supportFragmentManager.beginTransaction().add(root.id,
                CoordinateUtils.createFragment(bundle, PoiPureAwemeFeedFragment::class.java,
                    Bundle().apply { putString(PoiPureAwemeFeedFragment.KEY_CODE, args.getString(KEY_CODE)) }), PANEL_CAMPAIGN).commitNow()
            PANEL_QR_CODE -> showQrDetail(root, bundle.poiId.orEmpty(), args.getString(KEY_CODE).orEmpty())
            // Both panels need the POI detail. Once it loads, the panel extra is read again to
            // choose between the large card and the themes list.
            PANEL_LARGE_CARD, PANEL_THEMES -> loadDetail(bundle.poiId.orEmpty()) { detail ->
                if (args.getString(KEY_PANEL) == PANEL_LARGE_CARD) showLargeCard(root, detail) else showThemes(root, detail)
            }
        }
    }

    private fun loadDetail(poiId: String, show: (PoiDetail) -> Unit) {
        // The detail is fetched on an IO thread and handed to show on the main thread. The error
        // handler does nothing, so a failed load leaves the panel blank.
        PoiApi.getPoiDetail(poiId, "", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { })
    }

    /**
     * IComponent checks this before touching views; it is false once the activity is finishing or
     * destroyed.
     */
    override fun isViewValid(): Boolean = !isFinishing && !isDestroyed

    override fun onDestroy() {
        // Only the reminder panel registers a bubble session. The session is removed and the
        // manager reset before the activity is torn down.
        reminder?.let {
            BubbleManager.getInstance().unregister(it.sessionId)
            BubbleManager.getInstance().reset()
        }
        super.onDestroy()
    }

    /**
     * The POI page's collect button with the reminder to collect the place under it (shown at
     * most once a day, and not within a day of collecting a place).
     */
    private fun showFavouriteReminder(root: FrameLayout, bundle: PoiBundle) {
        val layout = RelativeLayout(this)
        layout.id = R.id.poi_reminder_root
        val collect = CheckableImageView(this)
        collect.id = R.id.poi_reminder_collect
        collect.contentDescription = getString(R.string.poi_collect)
        collect.setImageResource(R.drawable.icon_collect)
        // The 12 dp padding is converted to pixels by the screen density; at a density of 2.0 it
        // becomes 24 px on each side.
        val padding = (12 * resources.displayMetrics.density).toInt()
        collect.setPadding(padding, padding, padding, padding)
        // The icon is aligned to the layout's right edge.
        layout.addView(collect, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .apply { addRule(RelativeLayout.ALIGN_PARENT_RIGHT) })
        root.addView(layout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The reminder gets the POI id, the bundle, the icon as its anchor, the layout to show in
        // and this activity as its component.
        val favouriteReminder = FavouriteReminder(this, bundle.poiId.orEmpty(), bundle, collect, layout, this)
        reminder = favouriteReminder
        // Posted to the icon, so the bubble is shown only after the icon is attached and can act
        // as its anchor.
        collect.post { favouriteReminder.showBubble() }
        // 收藏 collects the place as the place page's button does, once the place is loaded.
        loadDetail(bundle.poiId.orEmpty()) { detail ->
            val clickHandler = PoiClickHandler()
            // The icon starts in the loaded collect state without animation. Until the detail
            // arrives there is no click listener, so taps before that do nothing.
            clickHandler.bindCollectView(collect, detail, false)
            // Each tap goes through PoiClickHandler. It asks for login first, flips the state at
            // once and sends the collect or uncollect request.
            collect.setOnClickListener { clickHandler.onCollectClick(it, false, "click_button") }
        }
    }

    /** What a POI's QR code leads to, as the scan page shows it: the campaign the POI runs, or that there is none. */
    private fun showQrDetail(root: FrameLayout, poiId: String, code: String) {
        val text = TextView(this)
        text.id = R.id.poi_qr_result
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        root.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The presenter gets a fresh request model and an anonymous view; whichever callback fires
        // fills the text.
        val presenter = PoiQrDetailPresenter()
        presenter.bindModel(PoiQrDetailRequest())
        presenter.bindView(object : PoiQrDetailView {
            override fun onQrDetailLoaded(response: PoiResponse?) {
                val activity = response?.activity
                // The campaign title appears only when the response carries a campaign that
                // reports itself valid; otherwise the no-campaign text is shown.
                text.text = if (activity != null && activity.isValid()) activity.title else getString(R.string.poi_qr_no_activity)
            }

            override fun onQrDetailFailed() {
                text.setText(R.string.poi_qr_failed)
            }
        })
        // The request carries the POI id in the info's title field and the scanned code in its
        // code field.
        presenter.sendRequest(PoiInfo().apply {
            title = poiId
            this.code = code
        })
    }

    /** The items of the POI's feed as its page loads them (its detail, product card, recommended pictures). */
    private fun loadFeed(poiId: String, show: (List<FollowItem>) -> Unit) {
        val presenter = PoiFeedListPresenter()
        presenter.bindModel(PoiFeedRequest(QUERY_TYPE_DETAIL))
        presenter.bindView(object : PoiFeedListView {
            override fun onFeedLoaded(response: PoiFeedResponse?) {
                // A null response becomes an empty list, and showProducts then returns without
                // building anything.
                show(response?.items.orEmpty())
            }

            // A failed feed load shows nothing.
            override fun onFeedLoadFailed() {
            }
        })
        presenter.sendRequest(PoiInfo().apply { title = poiId })
    }

    /**
     * The POI's product cards as its page lists them, by supplier: a hotel room, a group deal with
     * its tags or a shop's product; then the pictures users recommend there.
     */
    private fun showProducts(root: FrameLayout, items: List<FollowItem>) {
        // The first item must be the POI detail. Otherwise, including when the list is empty,
        // nothing is shown.
        val detail = items.firstOrNull() as? PoiDetail ?: return
        val column = LinearLayout(this)
        column.id = R.id.poi_product_cards
        column.orientation = LinearLayout.VERTICAL
        // The same params go to every card: the POI id, with poi_page as the source.
        val params = PoiParams.Builder().poiId(detail.poiId).from("poi_page").build()
        // Each card calls this with an event name and whether its button (primary) or the card
        // itself was tapped. This is logged as click_type "button" or "card", together with the
        // POI id.
        val onEvent: (String, Boolean) -> Unit = { event, primary ->
            EventLogger.onEvent(event, EventBuilder.newBuilder().appendParam("poi_id", detail.poiId)
                .appendParam("click_type", if (primary) "button" else "card").params)
        }
        // Only the first product-data item is read. Without one no product cards are built, though
        // the recommend card may still be added.
        val productInfo = items.filterIsInstance<PoiProductData>().firstOrNull()?.productInfo
        // Room cards are told whether the supplier source is homestay.
        val isHomeStay = productInfo?.supplierSource == "homestay"
        // Counts only the cards actually added, across all suppliers, so each card learns its
        // place in the column. For example, supplier A with a room and a product of none of the
        // known kinds, then supplier B with a deal, gives positions 0 and 1.
        var position = 0
        // Each supplier's name, or an empty string, is passed to its room and deal cards.
        productInfo?.multiProducts.orEmpty().forEach { supplier ->
            val token = supplier.supplierName.orEmpty()
            supplier.products.orEmpty().forEach { product ->
                val card: View? = when {
                    // The kinds are checked in this order, so a product with both a room and a
                    // deal becomes a room card. A product with none of the three is skipped.
                    product.hotelRoom != null -> PoiActionComponent(this).also {
                        it.bind(position, product.hotelRoom!!, isHomeStay, token, params, onEvent)
                    }
                    product.groupon != null -> PoiTagComponent(this).also {
                        it.bind(position, product.groupon!!, token, false, params, onEvent)
                    }
                    product.commerceStore != null -> PoiDetailComponent(this).also {
                        it.bind(position, product.commerceStore!!, params, false, onEvent)
                    }
                    else -> null
                }
                // position advances only after a card has been added.
                card?.let { column.addView(it); position++ }
            }
        }
        // The recommended pictures come last, below all product cards, and only from the first
        // recommend item.
        items.filterIsInstance<RecommendPresenter>().firstOrNull()?.let { column.addView(recommendCard(params, it)) }
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** The recommended pictures in a row; a tap opens them full screen. */
    private fun recommendCard(params: PoiParams, presenter: RecommendPresenter): View {
        val card = RecommendCardView(this)
        // A null photo list becomes empty; the viewer gets the medium and large pictures as two
        // lists in the same order.
        val photos = presenter.photos.orEmpty()
        val helper = PoiPreviewHelper.create()
        card.poiContext = params
        card.recommendPresenter = presenter
        // A tap opens the viewer on all the photos, with 0 passed as its start, and then moves the
        // indicator to the tapped position out of photos.size. Tapping the third of five photos
        // sets the indicator to 2 of 5.
        card.recommendAdapter = RecommendImageAdapter(photos, presenter.compact) { position ->
            PreviewLauncher.launch(params, "recommend")
            helper.show(this, photos.map { it.picMedium }, photos.map { it.picLarge }, null, photos.size, 0,
                presenter.poiId, hashMapOf("enter_from" to "poi_page", "page_type" to "recommend"), false, false)
            helper.setIndicator("tag_poi_recommend", position, photos.size)
        }
        card.findViewById<TextView>(R.id.poi_recommend_title).text = presenter.title
        val list = card.findViewById<RecyclerView>(R.id.poi_recommend_list)
        // The list scrolls horizontally, and the scroll listener is given the card.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = card.recommendAdapter
        list.addOnScrollListener(RecommendScrollListener(card))
        return card
    }


    /** The POI card a video shows under it. */
    private fun showLargeCard(root: FrameLayout, detail: PoiDetail) {
        // The card starts from the detail's POI struct, a fresh feed param and "video" as the
        // entry.
        val card = PoiLargeView(this, initialPoiStruct = detail.poiStruct, feedParam = FeedParam2(), enterFrom = "video")
        card.id = R.id.poi_large_card
        root.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        card.setupContent(null)
    }

    /** The themes of the POI; a tap logs which theme was opened. */
    private fun showThemes(root: FrameLayout, detail: PoiDetail) {
        val list = RecyclerView(this)
        list.id = R.id.poi_theme_list
        list.layoutManager = LinearLayoutManager(this)
        // Each tap logs the theme id, with its position in the list as order.
        val adapter = PoiThemeAdapter(detail.poiId.orEmpty(), detail.backendType.orEmpty()) { position, theme ->
            EventLogger.onEvent("click_poi_theme", EventBuilder.newBuilder().appendParam("poi_id", detail.poiId)
                .appendParam("theme_id", theme.themeId).appendParam("order", position).params)
        }
        // A null theme list shows as an empty list.
        adapter.setData(detail.themes.orEmpty())
        list.adapter = adapter
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * The strip of places the publish page suggests for a video with the text, near the device;
     * a tap picks the place.
     */
    private fun showPublishStrip(root: FrameLayout, text: String) {
        val strip = SpeedRecommendPoiContainer(this)
        strip.id = R.id.poi_publish_strip
        root.addView(strip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val presenter = SpeedRecommendPoiPresenter()
        // Each answer replaces the strip's items. The click listener is set again with those same
        // items, so a tap marks the picked place as selected within the current list.
        presenter.bindView(SpeedRecommendPoiView { result ->
            val items = result?.toItems().orEmpty()
            strip.setOnItemClick { item, _ -> strip.updateSelection(item.poiStruct, items) }
            strip.setData(items)
        })
        // The last known location is turned into a coordinate array. Elements 1 and 0 are passed
        // in that order, and the text is the only other input filled in.
        val location = LocationHelper.getInstance().getLastLocation()
        val latLng = PoiLocationUtils.getLatLng(location)
        presenter.sendRequest(latLng[1], latLng[0], "", "", text, "")
    }

    /** The POI's Q&A card with its top question. */
    private fun showQuestionCard(root: FrameLayout, poiId: String) {
        val card = PoiQuestionView(this)
        card.id = R.id.poi_question_card
        card.orientation = LinearLayout.VERTICAL
        card.poi = PoiParams.Builder().poiId(poiId).from("poi_page").build()
        root.addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Builds a Retrofit client on the app's API host and asks the Q&A endpoint for this POI.
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.API_HOST)
            .create(PoiUpdateQAApi::class.java).updateQA(poiId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val info = response.questionInfo
                // The card shows the top question and the total count. On error it is bound with
                // no question and a count of 0.
                card.bindData(info?.questions?.firstOrNull(), info?.totalQuestionCount)
            }, { card.bindData(null, 0) })
    }

    companion object {
        /**
         * These are the extra keys the activity reads; the PANEL_ values are what KEY_PANEL may
         * hold.
         */
        const val KEY_PANEL = "panel"
        const val KEY_POI_ID = "poi_id"
        const val KEY_FROM = "enter_from"
        const val PANEL_SMALL_MODAL = "small_modal"
        const val PANEL_DETAIL_MODAL = "detail_modal"
        const val PANEL_QUESTION = "question"
        const val PANEL_PUBLISH_STRIP = "publish_strip"
        const val KEY_TEXT = "text"
        const val PANEL_RATE = "rate"
        const val PANEL_RATE_LIST = "rate_list"
        const val PANEL_RATE_VIDEO_UPLOADED = "rate_video_uploaded"
        const val KEY_POI_NAME = "poi_name"
        const val KEY_ORDER_ID = "order_id"
        const val KEY_SPU_ID = "spu_id"
        const val PANEL_ROOMS = "rooms"
        const val PANEL_LARGE_CARD = "large_card"
        const val PANEL_THEMES = "themes"
        const val PANEL_PRODUCTS = "products"
        const val PANEL_TAB_FEED = "tab_feed"
        const val PANEL_FLOW_FEED = "flow_feed"
        const val PANEL_QR_CODE = "qr_code"
        const val KEY_CODE = "code"
        const val PANEL_CAMPAIGN = "campaign"
        const val PANEL_FAVOURITE_REMINDER = "favourite_reminder"
        /** The feed query of a POI's detail page. */
        const val QUERY_TYPE_DETAIL = 65440

        /** The arguments the launcher opens a panel with. */
        @JvmStatic
        fun launcherArgs(panel: String, poiId: String): Bundle = Bundle().apply {
            // Every builder below starts from these extras, so each panel opened through them has
            // enter_from "video" as both its source and its previous page.
            putString(KEY_PANEL, panel)
            putString(KEY_POI_ID, poiId)
            putString(KEY_FROM, "video")
        }

        /** The arguments of the publish page's place strip for a video with the text. */
        @JvmStatic
        fun publishStripArgs(text: String): Bundle = launcherArgs(PANEL_PUBLISH_STRIP, "").apply { putString(KEY_TEXT, text) }

        /** The arguments of what the place's QR code leads to. */
        @JvmStatic
        fun qrCodeArgs(poiId: String, code: String): Bundle = launcherArgs(PANEL_QR_CODE, poiId).apply { putString(KEY_CODE, code) }

        /** The arguments of the campaign page the place's QR code opens. */
        @JvmStatic
        fun campaignArgs(poiId: String, code: String): Bundle = launcherArgs(PANEL_CAMPAIGN, poiId).apply { putString(KEY_CODE, code) }

        /** The arguments of the ratings of a product of the place. */
        @JvmStatic
        fun rateListArgs(poiId: String, spuId: String): Bundle =
            launcherArgs(PANEL_RATE_LIST, poiId).apply { putString(KEY_SPU_ID, spuId) }

        /** The arguments of the rating dialog for an order at the place. */
        @JvmStatic
        fun rateArgs(poiId: String, poiName: String, orderId: String, spuId: String): Bundle =
            launcherArgs(PANEL_RATE, poiId).apply {
                // These are read back by the rate panel under the same keys.
                putString(KEY_POI_NAME, poiName)
                putString(KEY_ORDER_ID, orderId)
                putString(KEY_SPU_ID, spuId)
            }
    }
}
