/*
 * Shows an author's store page: a header with avatar and name, a shopping-guide banner, one goods
 * tab per row of a promotions response, and a row of sort columns shared by every tab. onCreate
 * reads the StoreParam extra and wires up the views. It then starts three independent loads:
 * fetchShopEntry fills entranceText for the more-menu, loadUserProperty drives the guide banner,
 * and loadTabs builds the pages and sort columns. The column and order chosen on each tab are kept
 * in sortStates by page index and restored when the pager changes page. App-bar scrolling fades
 * and shifts the header and resizes spacing and heights inside each page; pending requests are
 * held in requestDisposables until onDestroy clears them.
 */
package com.bytedance.android.shopping.store

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import bolts.Task
import com.bytedance.android.ec.core.jedi.ReflectViewModelFactory
import com.bytedance.android.ec.core.service.EcConfigHolder
import com.bytedance.android.ec.core.service.EcEntryHelper
import com.bytedance.android.ec.core.service.EcHttpClient
import com.bytedance.android.ec.core.service.EcImageLoader
import com.bytedance.android.ec.core.service.EcLoginHelper
import com.bytedance.android.ec.core.service.EcRouterHelper
import com.bytedance.android.ec.core.service.EcShareHelper
import com.bytedance.android.ec.core.utils.EcStatusBarHelper
import com.bytedance.android.ec.core.utils.EcTextUtils
import com.bytedance.android.ec.core.utils.ResourceHelper
import com.bytedance.android.ec.core.widget.CircleImageView
import com.bytedance.android.ec.core.widget.ECStatusView
import com.bytedance.android.ec.core.widget.NoneSymmetryDecoration
import com.bytedance.android.ec.host.api.model.ECUrlModel
import com.bytedance.android.shopping.R
import com.bytedance.android.shopping.common.sort.SortTypeMapper
import com.bytedance.android.shopping.event.ClickEvent
import com.bytedance.android.shopping.event.PageRenderEvent
import com.bytedance.android.shopping.event.PageStayEvent
import com.bytedance.android.shopping.event.ShopEntryClickEvent
import com.bytedance.android.shopping.event.ShopMoreClickEvent
import com.bytedance.android.shopping.event.ShopMoreShowEvent
import com.bytedance.android.shopping.event.ShopPageEvent
import com.bytedance.android.shopping.event.ShopPopupClickEvent
import com.bytedance.android.shopping.event.ShopShareClickEvent
import com.bytedance.android.shopping.event.ShopUserClickEvent
import com.bytedance.android.shopping.event.UserInfoEvent
import com.bytedance.android.shopping.store.adapter.StorePagerAdapter
import com.bytedance.android.shopping.store.adapter.StoreSortAdapter
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.ColumnItem
import com.bytedance.android.shopping.store.repository.model.ShopGuideItem
import com.bytedance.android.shopping.store.repository.model.StorePromotionsState
import com.bytedance.android.shopping.utils.UrlBuilder
import com.bytedance.android.shopping.utils.assistant.CheckShoppingAssistantApi
import com.bytedance.android.shopping.utils.assistant.ShoppingAssistantChecker
import com.bytedance.apm.ApmMonitor
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.base.AbsActivity
import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModelProvider
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.ugc.security.detection.privacy_detection_dynamic.utils.PrivacyDetector
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import com.ss.android.http.common.params.QueryParam
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import java.io.Serializable

class StoreActivity : AbsActivity(), View.OnClickListener, JediView,
    JediViewModelProvider<ReflectViewModelFactory> {

    /**
     * Handed to ViewModelProvider in the storeModel lazy below, so StoreModel instances are
     * created by this reflection factory.
     */
    override val viewModelFactory: ReflectViewModelFactory = ReflectViewModelFactory()

    /**
     * Created on first access and bound to this activity's lifecycle; first touched by
     * loadUserProperty or loadTabs at the end of onCreate.
     */
    private val storeModel: StoreModel by lifecycleAwareLazy(this) {
        ViewModelProvider(this, viewModelFactory).get(StoreModel::class.java)
    }

    /**
     * Replaced in onCreate by the "store_param" intent extra; this default stays when the extra is
     * missing or is not a StoreParam.
     */
    var storeParam: StoreParam = StoreParam()
    /**
     * Must be assigned in onCreate before loadUserProperty or loadTabs run, since both read it and
     * loadUserProperty writes the self ids into it; each tab page receives its own partial copy.
     */
    lateinit var requestParam: StoreRequestParam
    /**
     * Sort columns from the last successful promotions load, handed to the search screen; null
     * until a load succeeds.
     */
    var columns: List<ColumnItem>? = null
    var searchHint: String? = null
    var pagerAdapter: StorePagerAdapter? = null
    var sortAdapter: StoreSortAdapter? = null
    /**
     * The same list object is given to pagerAdapter, so clearing and refilling it in loadTabs
     * changes the adapter's pages; the app-bar listener also walks it to restyle each page.
     */
    val pageFragments: MutableList<Fragment> = ArrayList()
    /**
     * One entry per tab, indexed by page position, holding the column index and order last chosen
     * on that page.
     */
    var sortStates: MutableList<SortState> = ArrayList()
    /**
     * True until the first successful tab load finishes; it gates the render-time event and keeps
     * the first programmatic page selection from posting a click-type page event.
     */
    var firstLoad: Boolean = true
    /**
     * Reset on every onResume and read in onPause to work out the stay duration.
     */
    private var resumeTimestamp: Long = SystemClock.elapsedRealtime()
    /**
     * Last full stop (0 expanded, -1 collapsed) at which page heights were resized; starting at -1
     * means the first fully expanded offset triggers a resize.
     */
    var lastScrollFraction = -1f
    /**
     * Schema opened by the more-menu's first row; stays null until fetchShopEntry delivers a
     * value.
     */
    var entranceText: String? = null

    private var immersionBar: ImmersionBar? = null
    /**
     * Built on the first more-button click and reused on every later click.
     */
    private var moreMenuPopup: PoiCollectPopup? = null
    /**
     * Set once when the popup is built, from the popup width and the button width at that moment.
     */
    private var moreMenuXOffset = 0
    /**
     * Collects the promotions and shop-guide subscriptions so onDestroy can dispose them together.
     */
    private val requestDisposables = CompositeDisposable()
    /**
     * Read once per instance at construction: a nonzero shop entrance type selects the synchronous
     * lookup in fetchShopEntry and the first feedback text and icon in the more-menu.
     */
    private val useLegacyShopFlow = EcConfigHolder.hostConfig.getShopEntranceType() != 0

    /**
     * Sets entranceText, then runs callback. In the non-legacy flow the lookup runs on a
     * background task and its result, possibly null, is applied on the UI thread, so both the
     * field and the callback happen after this method returns; in the legacy flow both happen
     * before it returns.
     */
    private fun fetchShopEntry(callback: (() -> Unit)?) {
        if (!useLegacyShopFlow) {
            val onChecked: (String?) -> Unit = { entrance ->
                entranceText = entrance
                callback?.invoke()
            }
            // The callable does the check off the main thread, and the continuation passes its
            // result to onChecked on the UI executor, so entranceText is written only on the main
            // thread.
            Task.callInBackground(
                ShoppingAssistantChecker.CheckAssistantCallable(
                    EcHttpClient.create("https://api.example", CheckShoppingAssistantApi::class.java),
                    "shop"
                )
            ).continueWith(
                ShoppingAssistantChecker.AssistantContinuation(onChecked),
                Task.UI_THREAD_EXECUTOR
            )
            // Stops here so the legacy lookup below does not also run and overwrite the pending
            // result.
            return
        }
        // Legacy path: a synchronous lookup from the entrance service with fixed arguments.
        entranceText = EcEntryHelper.entranceService.getEntrance("9902103040", "daren_store_page")
        callback?.invoke()
    }

    /**
     * Shows the banner only when show is true, text is non-empty and model is non-null; a missing
     * piece hides it. Each time it is shown a UserInfoEvent posts, so repeated calls post repeated
     * events.
     */
    private fun showShoppingGuide(show: Boolean, text: String?, model: ECUrlModel?) {
        if (show && EcTextUtils.isNotEmpty(text) && model != null) {
            findViewById<LinearLayout>(R.id.store_shopping_guide).visibility = View.VISIBLE
            findViewById<TextView>(R.id.store_shopping_guide_text).text = text
            EcImageLoader.load(findViewById<SimpleDraweeView>(R.id.store_shopping_guide_icon), model)

            // Also set in loadUserProperty, so the banner is clickable however it becomes visible.
            findViewById<LinearLayout>(R.id.store_shopping_guide).setOnClickListener(this)

            UserInfoEvent().apply {
                authorId = storeParam.userInfo.uid
                pageName = storeParam.pageName
                enterFrom = storeParam.enterFrom
            }.post()
        } else {
            findViewById<LinearLayout>(R.id.store_shopping_guide).visibility = View.GONE
        }
    }

    /**
     * Loads the promotions list and rebuilds pages, tab titles, sort columns and per-page sort
     * states from it. A reply counts only with status code 0 and at least one row; otherwise, or
     * on a request error, the content is hidden and the status view shows its error, whose hint
     * calls this method again.
     */
    private fun loadTabs() {
        findViewById<ECStatusView>(R.id.status_view).showLoading()
        requestDisposables.add(storeModel.fetchPromotions(requestParam)
            .subscribeWith(object : DisposableSingleObserver<StorePromotionsState>() {
                override fun onSuccess(response: StorePromotionsState) {
                    val resource = response
                        .takeIf { it.statusCode == 0 && it.rows.isNotEmpty() }
                    if (resource != null) {
                        val pageTitle = mutableListOf<String>()
                        // The adapter receives pageTitle while it is still empty; titles and
                        // fragments are filled below and published by notifyDataSetChanged.
                        pagerAdapter = StorePagerAdapter(
                            supportFragmentManager,
                            pageFragments,
                            pageTitle
                        )
                        findViewById<ViewPager>(R.id.store_view_pager).adapter =
                            pagerAdapter
                        findViewById<ViewPager>(R.id.store_view_pager).addOnPageChangeListener(
                            object : ViewPager.OnPageChangeListener {
                                override fun onPageScrollStateChanged(state: Int) {
                                }

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                }

                                // Marks the saved column of the newly selected page as the only
                                // selected one and restores its order, then redraws the sort row;
                                // with no columns nothing changes and no event posts.
                                override fun onPageSelected(position: Int) {
                                    // restore the sort state of the selected page
                                    resource.columns.takeIf { it.isNotEmpty() }?.apply {
                                        forEach { it.selected = false }
                                        get(sortStates[position].columnIndex).also {
                                            it.selected = true
                                            it.sort = sortStates[position].sortOrder
                                        }
                                        sortAdapter?.notifyDataSetChanged()
                                        // upload shop page event
                                        if (firstLoad.not()) {
                                            // Row id picks the tab name: 1 gives "mine", 2 gives
                                            // "recommend", any other id an empty name.
                                            val pageType = when (resource.rows[position].id) {
                                                1 -> "mine"
                                                2 -> "recommend"
                                                else -> ""
                                            }
                                            ShopPageEvent().apply {
                                                pageName = storeParam.pageName
                                                authorId = storeParam.userInfo.uid
                                                tabName = pageType
                                                enterMethod = "click"
                                            }.post()
                                        }
                                    }
                                }
                            })

                        // Ends as the index of the last row whose withData is true, or stays 0
                        // when there is none; that page is selected below.
                        var currentIndex = 0
                        pageFragments.clear()
                        // One sort state per row of this load (it grew on every reload).
                        sortStates.clear()
                        // Each row yields a title such as "All 12" for name "All" and number 12, a
                        // fresh SortState, and a fragment with its own request copy whose
                        // goodsType is the row id, or 0 when the id is null.
                        resource.rows.forEach { item ->
                            pageTitle.add("${item.name} ${item.number}")
                            sortStates.add(SortState())
                            val newRequestParam = requestParam.copyPart()
                            newRequestParam.goodsType = item.id?.toLong() ?: 0L
                            // Only rows flagged withData receive the whole response as preloaded
                            // data, the others get null; the last argument is true when the row
                            // number is 0.
                            val itemResource = resource.takeIf { item.withData }
                                ?.also { currentIndex = response.rows.indexOf(item) }
                            val fragment = StoreResultFragment.newInstance(
                                newRequestParam,
                                storeParam,
                                itemResource,
                                item.number == 0L
                            )
                            pageFragments.add(fragment)
                        }
                        pagerAdapter?.notifyDataSetChanged()

                        val pageSize = pageFragments.size
                        // Holds whenever rows is non-empty, because currentIndex is 0 or a row
                        // index. On the first load firstLoad is still true here, so any
                        // onPageSelected this triggers posts no event and only the "default" event
                        // below is posted.
                        if (currentIndex in 0 until pageSize) {
                            findViewById<ViewPager>(R.id.store_view_pager).currentItem =
                                currentIndex
                            val pageType = when (response.rows[currentIndex].id) {
                                1 -> "mine"
                                2 -> "recommend"
                                else -> ""
                            }
                            ShopPageEvent().apply {
                                pageName = storeParam.pageName
                                authorId = storeParam.userInfo.uid
                                tabName = pageType
                                enterMethod = "default"
                            }.post()
                        }

                        // Horizontal list so the sort columns sit in one row.
                        findViewById<RecyclerView>(R.id.store_sort_recycler_view).layoutManager =
                            object :
                                LinearLayoutManager(this@StoreActivity) {
                                init {
                                    orientation = RecyclerView.HORIZONTAL
                                }
                            }
                        // select the first sort column by default
                        resource.columns.takeIf { it.isNotEmpty() }?.first()?.selected = true

                        // Handles a click on a sort column. It sets the new order, makes this the
                        // only selected column, saves the choice for the current page, posts a
                        // sort event and reloads the current page with the new column and order.
                        sortAdapter = StoreSortAdapter(this@StoreActivity) {
                            // A click on an already selected column that cannot reverse does
                            // nothing.
                            if (!it.selected || it.canReverse) {
                                // Selected and reversible toggles between 0 and 1; a column not
                                // yet selected starts at 1 when its id is "3" and at 0 otherwise.
                                // Example: clicking unselected column "3" gives 1, and clicking it
                                // again gives 0 if it can reverse.
                                val sort = if ((it.selected && it.canReverse))
                                    if (it.sort == 0) 1 else 0
                                else if (it.selected) it.sort
                                else if (it.id == "3") 1 else 0
                                it.sort = sort
                                (resource.columns to it).takeIf { _ -> !it.selected }
                                    ?.let { (columns, item) ->
                                        columns.forEach { column -> column.selected = column.id == item.id }
                                    }
                                // Saved for the page now showing, so onPageSelected can restore
                                // this column and order when the user returns to this tab.
                                sortStates[findViewById<ViewPager>(R.id.store_view_pager).currentItem].also { state ->
                                    resource.columns.indexOf(it).also { index ->
                                        state.columnIndex = index
                                        state.sortOrder = it.sort
                                    }
                                }
                                // upload sort event
                                ClickEvent().apply {
                                    // SortTypeMapper turns the column id into the event's sort
                                    // type.
                                    sortType = SortTypeMapper.map(it.id)
                                    pageName = "store_page"
                                }.post()

                                // Redraws the row, then, if the current page is a
                                // StoreResultFragment, asks it to reload with this column id ("0"
                                // when null) and order.
                                sortAdapter?.notifyDataSetChanged()
                                (pagerAdapter?.getItem(findViewById<ViewPager>(R.id.store_view_pager).currentItem) as? StoreResultFragment)
                                    ?.loadStoreResults(it.id ?: "0", it.sort)
                            }
                        }
                        // The adapter is replaced on each successful load, so the click lambda
                        // always refers to the latest resource.
                        findViewById<RecyclerView>(R.id.store_sort_recycler_view).adapter = sortAdapter
                        // The columns arrive with the first one already marked selected.
                        sortAdapter?.submit(resource.columns)

                        //upload app performance
                        if (firstLoad) {
                            // Cleared before the event is built, so the render event posts at most
                            // once per activity instance, even when a retry loads again.
                            firstLoad = false
                            // Skipped when no click time was passed in. The click time must be an
                            // uptimeMillis reading for the differences below to be elapsed
                            // milliseconds: a click at 10000 and now 10850 gives 850.
                            storeParam.clickTime?.let {
                                PageRenderEvent().also { event ->
                                    event.categoryMap.put("page_id", "na_store_page")
                                    event.pageId = "na_store_page"
                                    val renderTime = SystemClock.uptimeMillis() - it
                                    event.metricMap.put("render_time", renderTime)
                                    event.renderTime = renderTime
                                    val interactTime = SystemClock.uptimeMillis() - it
                                    event.metricMap.put("interact_time", interactTime)
                                    event.interactTime = interactTime
                                    val aid = storeParam.userInfo.uid
                                    // Appends "&author_id=<uid>"; deleteCharAt(0) below drops the
                                    // builder's first character, so a builder that was empty
                                    // before gives the full path "na_store_page?author_id=42" for
                                    // uid 42.
                                    event.queryBuilder.append("&").append("author_id=$aid")
                                    event.authorId = aid
                                    event.extraMap.put(
                                        "page_full_path",
                                        "${event.pageId}?${event.queryBuilder.deleteCharAt(0)}"
                                    )
                                    // The same three maps also go to ApmMonitor under the goods
                                    // render key before the event itself posts.
                                    ApmMonitor.monitorEvent(
                                        "goods_page_render_time",
                                        event.categoryMap,
                                        event.metricMap,
                                        event.extraMap
                                    )
                                }.post()
                            }
                        }
                        // Kept for the search screen opened from iv_search_layout.
                        columns = resource.columns
                        searchHint = resource.searchHint
                        // Content is revealed only here, after pages, titles and sort columns are
                        // in place.
                        findViewById<ECStatusView>(R.id.status_view).hide()
                        findViewById<RelativeLayout>(R.id.store_top_scroll_area).visibility = View.VISIBLE
                        findViewById<CoordinatorLayout>(R.id.store_coordinator_layout).visibility =
                            View.VISIBLE
                    } else {
                        // A reply with a nonzero status or no rows lands here and reports its
                        // status code; onError below reports null instead.
                        findViewById<ECStatusView>(R.id.status_view).showError()
                        findViewById<RelativeLayout>(R.id.store_top_scroll_area).visibility =
                            View.INVISIBLE
                        findViewById<CoordinatorLayout>(R.id.store_coordinator_layout).visibility =
                            View.INVISIBLE
                        storeModel.reportApiError(
                            response.statusCode,
                            "https://api.example/v1/promotion/user/promotion/list/"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    findViewById<ECStatusView>(R.id.status_view).showError()
                    findViewById<RelativeLayout>(R.id.store_top_scroll_area).visibility =
                        View.INVISIBLE
                    findViewById<CoordinatorLayout>(R.id.store_coordinator_layout).visibility =
                        View.INVISIBLE
                    storeModel.reportApiError(
                        null,
                        "https://api.example/v1/promotion/user/promotion/list/"
                    )
                }
            }))
    }

    /**
     * Fetches the shopping-guide banner data for the current viewer and shows or hides the banner
     * from it; called from onCreate and again after a login started from the banner.
     */
    private fun loadUserProperty() {
        findViewById<LinearLayout>(R.id.store_shopping_guide).setOnClickListener(this)
        // 如果从自己的主页进入不接口
        if (EcLoginHelper.isLogin() && storeParam.userInfo.isMe) {
            // A logged-in viewer on their own store gets the banner hidden and no request is made.
            showShoppingGuide(false, null, null)
            return
        }
        // A logged-out viewer, or a null id, sends an empty string for both self ids.
        requestParam.selfUserId =
            if (EcLoginHelper.isLogin()) EcLoginHelper.getUserId() ?: "" else ""
        requestParam.secSelfUserId =
            if (EcLoginHelper.isLogin()) EcLoginHelper.getSecUserId() ?: "" else ""
        // Status 0 lets the reply's own display flag, text and icon decide the banner; any other
        // status hides it and reports the code, and a request error hides it and reports null.
        requestDisposables.add(storeModel.fetchShopGuide(requestParam)
            .subscribeWith(object : DisposableSingleObserver<ShopGuideItem>() {
                override fun onSuccess(userPropertyVO: ShopGuideItem) {
                    val resource = userPropertyVO
                        .takeIf { it.statusCode == 0 }
                    if (resource != null) {
                        showShoppingGuide(
                            resource.shopGuideDisplay,
                            resource.shopGuideText,
                            resource.shopGuideIcon
                        )
                    } else {
                        showShoppingGuide(false, null, null)
                        storeModel.reportApiError(
                            userPropertyVO.statusCode,
                            "https://api.example/v2/shop/user/property/"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    showShoppingGuide(false, null, null)
                    storeModel.reportApiError(null, "https://api.example/v2/shop/user/property/")
                }
            }))
    }

    /**
     * Routes the page's clicks by view id; ids not listed are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // finish is overridden below and may open another screen after closing this one.
            R.id.back -> finish()
            R.id.store_shopping_guide -> {
                ShopEntryClickEvent().apply {
                    authorId = storeParam.userInfo.uid
                    pageName = storeParam.pageName
                    enterFrom = storeParam.enterFrom
                }.post()
                // When logged out, login is requested, and its callback opens the guide, then
                // reloads both the banner and the shop entry for the new account.
                if (EcLoginHelper.isLogin()) {
                    EcRouterHelper.openShoppingGuide(this, storeParam.pageName)
                } else {
                    EcLoginHelper.login(
                        this,
                        storeParam.pageName,
                        storeParam.enterMethod
                    ) {
                        EcRouterHelper.openShoppingGuide(this, storeParam.pageName)
                        loadUserProperty()
                        fetchShopEntry(null)
                    }
                }
            }
            R.id.store_more_btn -> {
                // A click while the popup is already showing is ignored.
                if (moreMenuPopup?.isShowing == true) {
                    return
                }
                if (moreMenuPopup == null) {
                    // Built on first use only; later clicks reuse this popup with its listeners
                    // and offsets.
                    moreMenuPopup = PoiCollectPopup(this).also { popup ->
                        val contentView = LayoutInflater.from(this).inflate(
                            R.layout.layout_poi_collect_popup_window,
                            findViewById<RelativeLayout>(R.id.store_top_scroll_area), false
                        )

                        // The first row's text and icon depend on which shop entry flow this
                        // instance uses.
                        if (useLegacyShopFlow) {
                            contentView.findViewById<TextView>(R.id.first_txt).text =
                                contentView.resources.getString(R.string.ec_shop_feedback)
                            contentView.findViewById<ImageView>(R.id.item_icon)
                                .setBackgroundResource(R.drawable.ec_shop_feedback)
                        } else {
                            contentView.findViewById<TextView>(R.id.first_txt).text =
                                contentView.resources.getString(R.string.ec_shop_feedback_2)
                            contentView.findViewById<ImageView>(R.id.item_icon)
                                .setBackgroundResource(R.drawable.ec_shop_feedback_2)
                        }

                        contentView.findViewById<LinearLayout>(R.id.collect_head_layout)
                            .setOnClickListener {
                                // Does nothing while entranceText is null.
                                val openEntrance: () -> Unit = {
                                    entranceText?.let { EcRouterHelper.openSchema(this, it) }
                                }
                                if (EcLoginHelper.isLogin()) {
                                    openEntrance()
                                } else {
                                    // When logged out, the callback fetches the entry again and
                                    // passes openEntrance as its callback, so the schema opens
                                    // only once entranceText is set, even in the background flow.
                                    EcLoginHelper.login(
                                        this,
                                        storeParam.pageName,
                                        storeParam.enterMethod
                                    ) { fetchShopEntry(openEntrance) }
                                }
                                // Dismissed straight away, whether or not a login was started.
                                popup.dismiss()
                                ShopPopupClickEvent().apply {
                                    authorId = storeParam.userInfo.uid
                                    pageName = storeParam.pageName
                                    enterFrom = storeParam.enterFrom
                                }.post()
                            }
                        contentView.findViewById<LinearLayout>(R.id.collect_title_layout)
                            .setOnClickListener {
                                // Share panel for this author, with the view pager as its view
                                // argument.
                                EcShareHelper.shareService().showSharePanel(
                                    this,
                                    storeParam.userInfo,
                                    findViewById<ViewPager>(R.id.store_view_pager)
                                )
                                popup.dismiss()
                                ShopShareClickEvent().apply {
                                    authorId = storeParam.userInfo.uid
                                    pageName = storeParam.pageName
                                    enterFrom = storeParam.enterFrom
                                }.post()
                            }

                        // A 110 by 95 dp popup, converted to pixels.
                        val width = UIUtils.dip2Px(this, 110.0f).toInt()
                        val height = UIUtils.dip2Px(this, 95.0f).toInt()

                        popup.setContentBackgroundColor(ResourceHelper.getColor(this, R.color.feBlack1Light))
                        popup.setPopupView(contentView)
                        popup.setPopupSize(width, height)
                        popup.showDuration = 200L
                        popup.dismissDuration = 200L
                        popup.autoDismissDelay = 0L
                        popup.setOutsideTouchable(true)
                        popup.setFocusable(true)
                        // Centers the popup over the button: a 330 px popup over a 90 px button
                        // gives (330 - 90) / 2 = 120. The button width is read when the popup is
                        // first built, so the button must be laid out by then.
                        moreMenuXOffset =
                            (width - findViewById<ImageView>(R.id.store_more_btn).width) / 2
                        popup.offsetY = -9
                    }
                }

                // Anchored to the more button with the offset computed when the popup was built.
                moreMenuPopup?.showAtAnchor(
                    findViewById(R.id.store_more_btn),
                    moreMenuXOffset,
                    -moreMenuXOffset
                )

                // Each opening posts both a click event and a show event.
                ShopMoreClickEvent().apply {
                    authorId = storeParam.userInfo.uid
                    pageName = storeParam.pageName
                    enterFrom = storeParam.enterFrom
                }.post()
                ShopMoreShowEvent().apply {
                    pageName = storeParam.pageName
                }.post()
            }
            R.id.iv_search_layout -> {
                val intent = Intent(this, StoreSearchActivity::class.java)
                intent.putExtra("store_param", storeParam)
                // An empty list is sent when no tab load has succeeded yet.
                intent.putExtra("shop_columns", (columns ?: emptyList()) as Serializable)
                intent.putExtra("search_hint", searchHint)
                ActivityStartHelper.startActivity(this, intent)
            }
            R.id.store_user_logo -> {
                // Only another author's avatar opens a profile; a click on one's own avatar does
                // nothing.
                if (storeParam.userInfo.isMe.not()) {
                    EcRouterHelper.openSchema(
                        this,
                        UrlBuilder("aweme://user/profile/${storeParam.userInfo.uid}").let {
                            // The profile schema carries the author's sec uid as the sec_user_id
                            // query parameter.
                            it.params.add(QueryParam("sec_user_id", storeParam.userInfo.secUid))
                            it.build()
                        }
                    )
                    ShopUserClickEvent().apply {
                        pageName = "store_page"
                        authorId = storeParam.userInfo.uid
                    }.post()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Order matters here: storeParam is read before requestParam is built, the views and listeners
     * are set up next, and the three loads start last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // PrivacyDetector is called first in each lifecycle override of this class.
        PrivacyDetector.onCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_new)
        intent?.getSerializableExtra("store_param")
            .also { storeParam = it as? StoreParam ?: StoreParam() }

        // Built only after storeParam is set, since it copies the author's ids from it.
        requestParam = StoreRequestParam().also {
            it.userId = storeParam.userInfo.uid
            it.secUserId = storeParam.userInfo.secUid
        }

        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<ImageView>(R.id.store_more_btn).setOnClickListener(this)
        // Both tab bars carry their own search button, and both route to onClick.
        findViewById<View>(R.id.store_top_tab_bar).also { topTabBar ->
            topTabBar.findViewById<ImageView>(R.id.iv_search_layout).setOnClickListener(this)
        }
        findViewById<View>(R.id.store_tab_bar).also { tabBar ->
            tabBar.findViewById<ImageView>(R.id.iv_search_layout).setOnClickListener(this)
        }
        findViewById<ECStatusView>(R.id.status_view).also {
            val customView = LayoutInflater.from(this).inflate(
                R.layout.ec_shop_empty_view,
                findViewById<LinearLayout>(R.id.rl_status_view),
                false
            )
            customView.findViewById<ImageView>(R.id.iv_status_empty)
                .setImageResource(R.drawable.ec_shop_net_error)
            customView.findViewById<TextView>(R.id.store_default_hint).also { textView ->
                textView.text =
                    ResourceHelper.getString(this, R.string.ec_ainter_net_error_loadfail)
            }
            // Tapping the error hint retries loadTabs.
            customView.findViewById<TextView>(R.id.store_default_hint).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    loadTabs()
                }
            })
            it.setCustomViews(this, null, customView)
        }
        EcStatusBarHelper.setupStatusBar(this, window, true)

        val titleHeight = findViewById<View>(R.id.store_status_bar)
        // On KitKat and later the spacer view is given the status bar height, so the header starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleHeight.layoutParams.height =
                StatusBarUtils.getStatusBarHeight(titleHeight.context)
        }

        // Shared by both tab layouts, so the selected tab's text color changes in each.
        val titleSelectionListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextColor(
                    ResourceHelper.getColor(
                        this@StoreActivity,
                        R.color.feFontUnselectedLight
                    )
                )
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextColor(
                    ResourceHelper.getColor(
                        this@StoreActivity,
                        R.color.feFontSelectedLight
                    )
                )
            }
        }
        // Both tab layouts follow the same pager, so changing tabs in either moves the other as
        // well.
        findViewById<View>(R.id.store_tab_bar).findViewById<TabLayout>(R.id.tab_layout_title)
            .also { titleTabs ->
                titleTabs.addOnTabSelectedListener(titleSelectionListener)
                titleTabs.setupWithViewPager(findViewById(R.id.store_view_pager))
            }
        findViewById<View>(R.id.store_top_tab_bar).findViewById<TabLayout>(R.id.tab_layout_title)
            .also { titleTabs ->
                titleTabs.addOnTabSelectedListener(titleSelectionListener)
                titleTabs.setupWithViewPager(findViewById(R.id.store_view_pager))
                // center the top tab layout horizontally
                val params = titleTabs.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
                    object : AppBarLayout.OnOffsetChangedListener {
                        // Updates the header, tab bar, sort area and each page's list insets for
                        // the app bar's current scroll position.
                        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                            // offset runs from 0 when expanded to -totalScrollRange when
                            // collapsed, so fraction goes from 0 to -1 and collapseAlpha from 1 to
                            // 0. Example: range 200 and offset -100 give fraction -0.5, alpha 0.5
                            // and the info area moved down by 30 px.
                            val fraction =
                                offset.toFloat() * 1f / appBarLayout.totalScrollRange
                            val collapseAlpha = 1 + fraction

                            findViewById<LinearLayout>(R.id.store_user_info_area).translationY =
                                -offset * 0.3f
                            findViewById<LinearLayout>(R.id.store_user_info_area).alpha =
                                collapseAlpha
                            findViewById<View>(R.id.store_tab_bar).alpha = collapseAlpha
                            findViewById<View>(R.id.store_sort_background).alpha = collapseAlpha
                            // The top area moves from 0 up to -44 dp, and the sort area height
                            // below goes from 48 dp expanded to 40 dp collapsed.
                            findViewById<RelativeLayout>(R.id.store_top_scroll_area).translationY =
                                UIUtils.dip2Px(this@StoreActivity, 44.0f) * fraction
                            findViewById<FrameLayout>(R.id.store_sort_area).layoutParams.height =
                                (UIUtils.dip2Px(this@StoreActivity, 48.0f) + UIUtils.dip2Px(
                                    this@StoreActivity,
                                    8.0f
                                ) * fraction).toInt()

                            // HACK: 当上滑时,修改 item decoration 与左边边距
                            pageFragments.forEach {
                                // Every offset change replaces the page list's decoration; the old
                                // one is removed first so decorations do not pile up.
                                if (it is StoreResultFragment) {
                                    // Left inset is 0 expanded, 6 at fraction -0.5 and 12
                                    // collapsed; it is capped at 12, and the two horizontal insets
                                    // always add up to 12. The lambda is true for even positions.
                                    val leftOffset = -fraction * 12f
                                    it.view?.findViewById<RecyclerView>(R.id.store_result_recycler_view)?.apply {
                                        it.itemDecoration?.let { decoration -> removeItemDecoration(decoration) }
                                        val clampedOffset = leftOffset.let { value ->
                                            if (value < 12) value else 12.0f
                                        }
                                        it.itemDecoration = NoneSymmetryDecoration(
                                            context,
                                            6f,
                                            6f,
                                            clampedOffset,
                                            12 - clampedOffset
                                        ) { position: Int -> position % 2 == 0 }
                                        addItemDecoration(it.itemDecoration!!)
                                    }
                                }
                            }

                            // HACK: 上拉后修改 fragment 的高度
                            if ((fraction == 0f || fraction == -1f) && lastScrollFraction != fraction) {
                                // Runs only at the fully expanded or fully collapsed stop and only
                                // when that stop differs from the last one handled; with no pages
                                // yet lastScrollFraction stays as is, so the next stop tries
                                // again.
                                if (pageFragments.isNotEmpty()) {
                                    lastScrollFraction = fraction
                                    // Each page's status view gets the height below the pager top
                                    // and the sort area: screen 2000, pager top 600 and sort area
                                    // 132 give 1268.
                                    val screenHeight =
                                        UIUtils.getScreenHeight(this@StoreActivity)
                                    val viewPagerTop = IntArray(2).apply {
                                        findViewById<ViewPager>(R.id.store_view_pager).getLocationOnScreen(
                                            this
                                        )
                                    }[1]
                                    val sortAreaHeight =
                                        findViewById<FrameLayout>(R.id.store_sort_area).height
                                    pageFragments.forEach {
                                        if (it is StoreResultFragment) {
                                            it.view?.findViewById<ECStatusView>(R.id.store_result_status_view)?.apply {
                                                layoutParams?.apply {
                                                    height =
                                                        screenHeight - viewPagerTop - sortAreaHeight
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })

                // 获取用户头像跟 id
                findViewById<CircleImageView>(R.id.store_user_logo).also {
                    // Avatar clicks go to onClick, which opens the profile only for another
                    // author.
                    it.setOnClickListener(this)
                }
                EcImageLoader.load(
                    findViewById<SimpleDraweeView>(R.id.store_user_logo),
                    storeParam.userInfo.avatarMedium
                )

                // Posted so it runs after layout, when the widths it reads have been measured.
                findViewById<TextView>(R.id.store_user_name)?.post(object : Runnable {
                    override fun run() {
                        // Width left for the name: the info area minus the avatar and the
                        // right-hand label; a further 44 dp margin and the width of the title
                        // format with an empty name are taken off below.
                        val availableWidth = (findViewById<LinearLayout>(R.id.store_user_info_area).width -
                                findViewById<CircleImageView>(R.id.store_user_logo).width -
                                findViewById<TextView>(R.id.store_user_name_right).width).toFloat()
                        val margin = UIUtils.dip2Px(this@StoreActivity, 44.0f)
                        findViewById<TextView>(R.id.store_user_name).also { v ->
                            val nickName = storeParam.userInfo.nickname ?: return
                            val storeTitlePaint = v.paint
                            val storeTitleSuffixWidth = v.context.let {
                                storeTitlePaint.measureText(
                                    ResourceHelper.getString(
                                        it,
                                        R.string.ec_store_nickname_title,
                                        ""
                                    )
                                )
                            }
                            val maxWidth = availableWidth - margin - storeTitleSuffixWidth
                            // A name that fits is shown as is; a longer one loses one character
                            // from its end at a time until it fits or is empty, and the result is
                            // placed into the title format.
                            if (v.paint.measureText(nickName) > maxWidth) {
                                var subName: String? = nickName
                                while (v.paint.measureText(subName) > maxWidth &&
                                    EcTextUtils.isNotEmpty(subName)
                                ) {
                                    subName = subName?.let { it.substring(0, it.length - 1) }
                                }
                                v.text = v.context.let {
                                    ResourceHelper.getString(
                                        it,
                                        R.string.ec_store_nickname_title,
                                        subName
                                    )
                                }
                            } else {
                                v.text = nickName
                            }
                        }
                    }
                })

                // Logged in: the shop entry is fetched at once; logged out: login is requested and
                // the entry is fetched in its callback.
                if (EcLoginHelper.isLogin()) {
                    fetchShopEntry(callback = null)
                } else {
                    EcLoginHelper.login(
                        this@StoreActivity,
                        storeParam.pageName,
                        storeParam.enterMethod
                    ) { fetchShopEntry(null) }
                }

                // 获取橱窗助手/购物车的信息， 同时获取商品列表
                loadUserProperty()
                // Both loads start whether or not login has finished; the status view shows
                // loading until the promotions reply arrives.
                loadTabs()
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        PrivacyDetector.onSaveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        PrivacyDetector.onResume(this)
        super.onResume()
        // Restarts the stay clock each time the page comes to the front.
        resumeTimestamp = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        PrivacyDetector.onPause(this)
        super.onPause()
        // upload page stay time
        val now = SystemClock.elapsedRealtime()
        // Duration is the elapsedRealtime milliseconds since the last onResume: resume at 5000 and
        // pause at 65000 posts 60000.
        PageStayEvent().apply {
            authorId = storeParam.userInfo.uid
            duration = now - resumeTimestamp
            referFrom = storeParam.referFrom
        }.post()
    }

    /**
     * Hands stop handling to ItemHost.dispatchStop and does not call super.onStop itself;
     * callSuperOnStop below is the way to run the platform onStop.
     */
    override fun onStop() {
        PrivacyDetector.onStop(this)
        ItemHost.dispatchStop(this)
    }

    /**
     * Runs the platform onStop, which the override above leaves out.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    override fun onDestroy() {
        PrivacyDetector.onDestroy(this)
        super.onDestroy()
        // Disposes pending promotions and shop-guide subscriptions, so their callbacks no longer
        // touch this activity's views.
        requestDisposables.clear()
        EcShareHelper.shareService().release()
        // Removes the page listeners that loadTabs added to the pager.
        findViewById<ViewPager>(R.id.store_view_pager).clearOnPageChangeListeners()
        immersionBar?.destroy()
        findViewById<View>(R.id.store_tab_bar).also {
            it.findViewById<TabLayout>(R.id.tab_layout_title).clearOnTabSelectedListeners()
        }
        findViewById<View>(R.id.store_top_tab_bar).also {
            it.findViewById<TabLayout>(R.id.tab_layout_title).clearOnTabSelectedListeners()
        }
    }

    /**
     * Keeps the base status bar setup, then switches to dark status bar text through ImmersionBar;
     * the instance is kept so onDestroy can destroy it.
     */
    override fun setStatusBarColor() {
        super.setStatusBarColor()
        immersionBar = ImmersionBar.with(this)
        immersionBar?.statusBarDarkFont(true)?.init()
    }

    override fun onStart() {
        PrivacyDetector.onStart(this)
        super.onStart()
    }

    /**
     * After closing: with no back URL, a task-root instance opens the main schema; with a back
     * URL, the host router's openBackUrl is called instead.
     */
    override fun finish() {
        super.finish()
        if (storeParam.backUrl.isNullOrEmpty()) {
            if (isTaskRoot) {
                EcRouterHelper.openSchema(this, "aweme://main")
            }
        } else {
            EcRouterHelper.hostRouter().openBackUrl(this)
        }
    }

    /**
     * Saved sort choice for one tab; the defaults select the first column with order 0.
     */
    class SortState {
        var columnIndex = 0
        var sortOrder = 0
    }

    companion object
}
