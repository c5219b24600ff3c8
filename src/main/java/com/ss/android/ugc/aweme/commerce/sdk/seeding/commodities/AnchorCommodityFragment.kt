/*
 * Shows a seed's commodities in a two-column staggered grid, loads them page by page through the
 * model's list middleware, and posts a show or click event for each product. onCreate copies the
 * launch arguments into the model state. onViewCreated then wires the list, the status view and
 * two list listeners before it starts the first refresh. Each scroll passes its vertical delta to
 * scrollListener, and an idle list near its end asks for the next page, guarded by isLoadingMore.
 * Every method first offers its call to PatchProxy and returns that result instead of running its
 * own body when the result is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.ext.list.ListListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.adapter.AnchorCommodityAdapter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model.AnchorCommodityModel
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model.AnchorCommodityState
import com.ss.android.ugc.aweme.commerce.sdk.widget.NoneSymmetryDecoration
import com.ss.android.ugc.aweme.commerce.service.params.DetailParam
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.views.ClickListenerHelper

/**
 * The model state filled in onCreate is what every analytics event later reads. Any state field
 * added for events must therefore be copied there as well.
 */
class AnchorCommodityFragment : JediBaseFragment() {
    /**
     * The model is scoped to this fragment, so each fragment instance works on its own list and
     * seed state.
     */
    private val modelLazy = fragmentViewModel(AnchorCommodityModel::class)
    /**
     * The adapter is built on first access with no locking, so it must only be touched from one
     * thread, in practice the main thread.
     */
    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { createAdapter() }
    /**
     * Set when the scroll handler calls loadMore and cleared in this file only by the load-more
     * listener's error and success callbacks. It keeps a second page request from starting while
     * one is already running.
     */
    @JvmField
    var isLoadingMore: Boolean = false
    /**
     * Receives each onScrolled dy, so positive values mean the content moved up. The value is a
     * per-event delta, not a total offset.
     */
    @JvmField
    var scrollListener: ((scrollDelta: Int) -> Unit)? = null

    /** The scroll listener under the name the seed page's pager adapter sets. */
    var offsetCallback: ((Int) -> Unit)?
        get() = scrollListener
        set(value) {
            scrollListener = value
        }
    /**
     * Returns the patched model when PatchProxy supports the call; otherwise it returns the
     * fragment-scoped model from modelLazy.
     */
    val commodityModel: AnchorCommodityModel
        get() = PatchProxy.proxy(arrayOf(),
           this, changeQuickRedirect, false, 69376).let {
            if (it.isSupported) it.result as AnchorCommodityModel else modelLazy.value
        }

    /**
     * Reading this creates the adapter on first use, even from onDestroy if the view was never
     * built.
     */
    val commodityAdapter: AnchorCommodityAdapter
        get() = PatchProxy.proxy(arrayOf(),
           this, changeQuickRedirect, false, 69377).let {
            if (it.isSupported) it.result as AnchorCommodityAdapter else adapterLazy.value
        }

    /**
     * This only writes state; nothing is loaded until onViewCreated calls refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState),
               this, changeQuickRedirect, false, 69374).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // With no arguments or no DetailParam under SEED_LABEL_PARAM, the state is left untouched
        // and all event fields keep the state's defaults.
        arguments?.run {
            (getSerializable("SEED_LABEL_PARAM") as? DetailParam)?.let { param ->
                commodityModel.setState reducer@{
                    // The reducer also asks PatchProxy, and a supported result replaces the new
                    // state outright.
                    val result = PatchProxy.proxy(arrayOf(this),
                        this@AnchorCommodityFragment, changeQuickRedirect, false, 69359)
                    if (result.isSupported) {
                        return@reducer result.result as AnchorCommodityState
                    }
                    // Every nullable param field is turned into an empty string, so events never
                    // carry null for these fields. seedId is copied as is.
                    copy(
                        tabId = arguments?.getString("TAB_ID").orEmpty(),
                        seedId = param.seedId,
                        seedName = param.seedName.orEmpty(),
                        enterFrom = param.enterFrom.orEmpty(),
                        sourcePage = param.sourcePage.orEmpty(),
                        fromGroupId = param.awemeId.orEmpty(),
                        authorId = param.authorId.orEmpty(),
                        entranceInfo = param.entranceInfo.orEmpty()
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState),
           this, changeQuickRedirect, false, 69382).let {
            if (it.isSupported) {
                it.result as View?
            } else {
                // The layout must contain views with the ids list and status_view, since
                // onViewCreated and the listeners look both up by id.
                inflater.inflate(R.layout.layout_anchor_commodity_list_fragment, container, false)
            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(),
               this, changeQuickRedirect, false, 69378).isSupported) {
            return
        }
        super.onDestroy()
        // Clears the adapter's items when the fragment itself is destroyed, not when the view is,
        // so the adapter lives across view recreation.
        commodityAdapter.clearData()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(),
               this, changeQuickRedirect, false, 69381).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState),
               this, changeQuickRedirect, false, 69379).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached to each new view, so a recreated view shows the same adapter
        // instance.
        requireView().findViewById<RecyclerView>(R.id.list)?.apply {
            addItemDecoration(NoneSymmetryDecoration(context, 8f, 2f, 4f) { false })
            // Two vertical columns. The scroll handler below asks for exactly two first-visible
            // positions to match.
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            adapter = commodityAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(object:
         androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf(recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)), this, changeQuickRedirect,
                        false, 69371).isSupported) {
                    return
                }
                super.onScrolled(recyclerView, dx, dy)
                // This forwards the raw dy only; the offset is never added up here.
                scrollListener?.invoke(dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(arrayOf(recyclerView, Integer.valueOf(newState)), this, changeQuickRedirect,
                        false, 69370).isSupported) {
                    return
                }
                super.onScrollStateChanged(recyclerView, newState)
                // Zero is RecyclerView's idle state, so the end-of-list check only runs once a
                // scroll or fling has settled.
                if (newState != 0) {
                    return
                }
                // Loads the next page once the first visible item is within ten items of the end.
                val layoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.StaggeredGridLayoutManager
                // Each column reports its first visible position. Only the first column's value is
                // compared below.
                val firstVisibleItems = layoutManager.findFirstVisibleItemPositions(IntArray(2))
                // Example: with 30 items, a first column starting at 22 passes because 22 > 20,
                // while one starting at 15 does not. With fewer than 10 items the threshold is
                // negative, so any idle stop qualifies.
                if (firstVisibleItems != null && firstVisibleItems.size > 1 && firstVisibleItems[0] > layoutManager.itemCount - 10 && !isLoadingMore) {
                    this@AnchorCommodityFragment.commodityModel.listMiddleware.loadMore()
                    // The flag is set after loadMore is called, so it blocks later idle events
                    // until a load-more callback clears it.
                    this@AnchorCommodityFragment.isLoadingMore = true
                }
            }
        })
        // Builds the full-screen loading, empty and error states. The empty view reuses the
        // adapter's empty-tips string.
        requireView().findViewById<DmtStatusView>(R.id.status_view).setBuilder(
            DmtStatusView.Builder(context).useDefaultLoading().setEmptyView(DmtTextView(context).apply {
                gravity = Gravity.CENTER
                setText(R.string.anchor_commodity_empty_tips)
                setTextSize(13f)
            }).setErrorView(ClickListenerHelper.createRetryView(context, View.OnClickListener {
                if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect,
                       false, 69372).isSupported) {
                    return@OnClickListener
                }
                ClickAgent.onClick(it)
                commodityModel.listMiddleware.refresh()
            }))
        )
        val listMiddleware = commodityModel.listMiddleware
        // The adapter is passed in so the middleware can feed it the loaded promotions. The two
        // listener objects and the trailing no-op lambda supply the callbacks.
        listMiddleware.subscribe(
            this,
            commodityAdapter,
            false,
            getSubscriber(),
            object : ListListener<Promotion, IdentitySubscriber> {
                // This listener drives the full-screen status view: loading state, error state and
                // empty state.
                override val onLoading: IdentitySubscriber.() -> Unit = onLoading@{
                    if (PatchProxy.proxy(arrayOf(this), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69360).isSupported) {
                        return@onLoading
                    }
                    requireView().findViewById<DmtStatusView>(R.id.status_view).showLoading()
                    // Empties the adapter while the full-screen loader shows, so stale items are
                    // not visible behind it.
                    commodityAdapter.setData(emptyList())
                }

                override val onError: IdentitySubscriber.(Throwable) -> Unit = onError@{ error ->
                    if (PatchProxy.proxy(arrayOf(this, error), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69361).isSupported) {
                        return@onError
                    }
                    requireView().findViewById<DmtStatusView>(R.id.status_view).showError()
                    // Besides the error view, the footer switches to its load-more-empty look.
                    commodityAdapter.showLoadMoreEmpty()
                }

                override val onSuccess: IdentitySubscriber.(List<Promotion>) -> Unit = onSuccess@{ data ->
                    if (PatchProxy.proxy(arrayOf(this, data), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69363).isSupported) {
                        return@onSuccess
                    }
                    // Clears the status view only when this batch has items. An empty batch leaves
                    // the loader in place until the empty check below replaces it.
                    if (data.isNotEmpty()) {
                        requireView().findViewById<DmtStatusView>(R.id.status_view).reset()
                    }
                    withState(commodityModel) { state ->
                        if (PatchProxy.proxy(arrayOf(state),
                               this@AnchorCommodityFragment, changeQuickRedirect, false, 69362).isSupported) {
                            return@withState
                        }
                        // This checks the model's whole promotion list, not just this batch,
                        // before showing the empty view.
                        if (state.promotions.isEmpty.value) {
                            requireView().findViewById<DmtStatusView>(R.id.status_view).showEmpty()
                        }
                    }
                }
            },
            object : ListListener<Promotion, IdentitySubscriber> {
                // This listener drives the adapter footer and the isLoadingMore guard for page
                // loads.
                override val onLoading: IdentitySubscriber.() -> Unit = onLoading@{
                    if (PatchProxy.proxy(arrayOf(this), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69364).isSupported) {
                        return@onLoading
                    }
                    // The footer spinner is skipped while the full-screen loader is up, so the two
                    // never show at the same time.
                    if (!requireView().findViewById<DmtStatusView>(R.id.status_view).isLoading()) {
                        commodityAdapter.showLoadMoreLoading()
                    }
                }

                override val onError: IdentitySubscriber.(Throwable) -> Unit = onError@{ error ->
                    if (PatchProxy.proxy(arrayOf(this, error), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69365).isSupported) {
                        return@onError
                    }
                    // Clearing the flag lets the next idle scroll near the end try again. The
                    // footer then offers pull-up to load more.
                    isLoadingMore = false
                    this@AnchorCommodityFragment.commodityAdapter.showPullUpLoadMore()
                }

                override val onSuccess: IdentitySubscriber.(List<Promotion>) -> Unit = onSuccess@{ data ->
                    if (PatchProxy.proxy(arrayOf(this, data), this@AnchorCommodityFragment, changeQuickRedirect,
                           false, 69367).isSupported) {
                        return@onSuccess
                    }
                    // Cleared before the state check, so a further page can be requested even if
                    // the view's status update is skipped.
                    isLoadingMore = false
                    withState(commodityModel) { state ->
                        if (PatchProxy.proxy(arrayOf(state),
                               this@AnchorCommodityFragment, changeQuickRedirect, false, 69366).isSupported) {
                            return@withState
                        }
                        // An empty promotion list after a page load shows the empty view;
                        // otherwise any status overlay is removed.
                        if (state.promotions.isEmpty.value) {
                            requireView().findViewById<DmtStatusView>(R.id.status_view).showEmpty()
                        } else {
                            requireView().findViewById<DmtStatusView>(R.id.status_view).reset()
                        }
                    }
                }
            },
            { _, _ -> }
        )
        // Starts the first load only after the subscription is in place, so its callbacks reach
        // the listeners above.
        listMiddleware.refresh()
    }

    /**
     * Builds the adapter with two item callbacks. Each one reads the model state at the time it
     * fires, so the events carry the seed fields set in onCreate.
     */
    private fun createAdapter(): AnchorCommodityAdapter {
        return PatchProxy.proxy(arrayOf(),
           this, changeQuickRedirect, false, 69358).let {
            if (it.isSupported) {
                it.result as AnchorCommodityAdapter
            } else {
                AnchorCommodityAdapter(this,
                    onShow@{ item ->
                        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect,
                               false, 69355).isSupported) {
                            return@onShow
                        }
                        withState(commodityModel) { state ->
                            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect,
                                   false, 69354).isSupported) {
                                return@withState
                            }
                            // Fires once per item the adapter reports as shown. Page, tab and
                            // carrier names are fixed strings, while the seed and entry fields
                            // come from the state.
                            ProductShowEvent().apply {
                                seedId = state.seedId
                                seedName = state.seedName
                                promotionId = item.promotionId
                                // promotionSource is sent in its string form whatever its source
                                // type.
                                promotionSource = item.promotionSource.toString()
                                pageTab = "ec_seed_page_product_tab"
                                sourcePage = state.sourcePage
                                pageName = "ec_seed_page"
                                fromGroupId = state.fromGroupId
                                carrierPage = "ec_seed_page"
                                enterFrom = state.enterFrom
                                authorId = state.authorId
                                entranceInfo = state.entranceInfo
                                productId = item.productId
                            }.post()
                        }
                    },
                    onClick@{ item ->
                        if (PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect,
                               false, 69357).isSupported) {
                            return@onClick
                        }
                        withState(commodityModel) { state ->
                            if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect,
                                   false, 69356).isSupported) {
                                return@withState
                            }
                            // The click event carries the same fields as the show event, plus the
                            // item's long title.
                            ProductClickEvent().apply {
                                seedId = state.seedId
                                seedName = state.seedName
                                promotionId = item.promotionId
                                promotionSource = item.promotionSource.toString()
                                title = item.longTitle()
                                pageTab = "ec_seed_page_product_tab"
                                sourcePage = state.sourcePage
                                pageName = "ec_seed_page"
                                fromGroupId = state.fromGroupId
                                carrierPage = "ec_seed_page"
                                enterFrom = state.enterFrom
                                authorId = state.authorId
                                entranceInfo = state.entranceInfo
                                productId = item.productId
                            }.post()
                        }
                    }).apply {
                    // Turns on the footer that showLoadMoreLoading, showPullUpLoadMore and
                    // showLoadMoreEmpty drive, and gives its empty state the same tips text as the
                    // status view.
                    setShowFooter(true)
                    setLoadEmptyTextResId(R.string.anchor_commodity_empty_tips)
                    mTextColor = R.color.b_f
                }
            }
        }
    }

    /**
     * Every PatchProxy call in this class passes changeQuickRedirect. The quickRedirect field is
     * not read anywhere in this class.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
