/*
 * Shows a two-column grid of ratings for one product at a point of interest, paged through a Jedi
 * view model whose state is seeded from the fragment arguments. onCreate reads those arguments and
 * registers for bus events. onViewCreated then builds the status view and adapter, attaches the
 * grid layout, wires the list middleware callbacks, and starts the first load, in that order
 * because each step uses what the one before it created. Bound video holders log a client_show
 * event, and a FeedEvent of type 21 scrolls the grid to the matching video.
 */
package com.ss.android.ugc.aweme.poi.rate.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.ext.list.c_2
import com.bytedance.jedi.arch.viewModel
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.common.holder.HolderBinder
import com.ss.android.ugc.aweme.feed.event.FeedEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.poi.rate.adapter.PoiOrderRateAdapter
import com.ss.android.ugc.aweme.poi.rate.adapter.PoiOrderRateWithVideoViewHolder
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateListState
import com.ss.android.ugc.aweme.poi.rate.viewmodel.PoiSpuRateListViewModel
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.aweme.views.WrapGridLayoutManager
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * Implements HolderBinder so it can be handed to PoiOrderRateAdapter, which receives this fragment
 * in two of its arguments.
 */
class PoiSpuRateListFragment : JediBaseFragment(), HolderBinder<PoiOrderRateWithVideoViewHolder> {
    private lateinit var poiOrderRateAdapter: PoiOrderRateAdapter

    private var poiId: String? = null
    private var spuId: String? = null
    /**
     * Defaults to 1, the same fallback getInt uses in onCreate when the argument is absent.
     */
    private var rateAwemeType = 1
    /**
     * The block builds the initial state from poiId and spuId, using an empty string when either
     * is missing, plus rateAwemeType; these are set in onCreate, so the view model must first be
     * read after onCreate to see them.
     */
    private val viewModelLazy = viewModel(PoiSpuRateListViewModel::class) {
        copy(
            this@PoiSpuRateListFragment.poiId ?: "",
            this@PoiSpuRateListFragment.spuId ?: "",
            this@PoiSpuRateListFragment.rateAwemeType
        )
    }
    val viewModel: PoiSpuRateListViewModel
        get() = viewModelLazy.value

    private var previousPage: String? = null
    private var supplierId: String? = null

    /**
     * Looked up on every access, so it is usable only while the view exists; requireView throws
     * otherwise.
     */
    private val statusView: DmtStatusView
        get() = requireView().findViewById(R.id.poi_rate_status)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            poiId = it.getString("poi_id")
            spuId = it.getString("spu_id")
            rateAwemeType = it.getInt("rate_aweme_type", 1)
            previousPage = it.getString("previous_page")
            supplierId = it.getString("supplier_id")
        }
        // Paired with the unregister in onDestroy, so events keep arriving while the view is
        // destroyed; ScrollToAwemeAction checks for a null view for that reason.
        EventBusUtils.register(this@PoiSpuRateListFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initAdapter()
        initViewModel()
        // Called last, after the middleware callbacks and the adapter are attached.
        viewModel.loadFirstPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super result is discarded; the layout is inflated without attaching it to container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.poi_spu_rate_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe
    fun onAnchorEvent(event: FeedEvent) {
        // Every FeedEvent type other than 21 is ignored; the param is cast to a nullable Aweme.
        if (event.type != 21) return
        val aweme = event.param as Aweme?
        scrollToAweme(aweme)
    }

    private fun scrollToAweme(aweme: Aweme?) {
        // Starts at -1 so that, when no item matches, the range check in ScrollToAwemeAction skips
        // scrolling.
        val index = Ref.IntRef()
        index.element = -1
        withState(viewModel, ScrollToAwemeAction(this, aweme, index))
    }

    override fun bindViewHolder(holder: PoiOrderRateWithVideoViewHolder?) {
        holder?.apply {
            val rateStruct = this.n().rateStruct
            rateStruct?.let {
                // Returns from bindViewHolder when the rate has no video, so only rates with an
                // aweme produce a client_show event.
                val aweme = rateStruct.aweme ?: return
                EventBuilder
                    .obtainEvent()
                    .setField("enter_from", "poi_rate_list")
                    .setField("display", "dual")
                    .setField("group_id", aweme.aid)
                    .setField("author_id", aweme.authorUid)
                    .setField("content", "rate_video")
                    .setField("product_id", spuId)
                    .apply {
                        // previous_page and supplier_id are added only when non-empty, whereas
                        // product_id is always set, even when spuId is null.
                        if (!TextUtils.isEmpty(previousPage)) {
                            setField("previous_page", previousPage)
                        }
                        if (!TextUtils.isEmpty(supplierId)){
                            setField("supplier_id", supplierId)
                        }
                    }
                    .let { EventLogger.onEvent("client_show", it.params) }
            }
        }
    }

    private fun initViews() {
        // JSONObject.put with a null value removes the key, so missing arguments are simply absent
        // from the string passed to the adapter.
        val paramJson = JSONObject().apply {
            put("product_id", spuId)
            put("supplier_id", supplierId)
            put("previous_page", previousPage)
        }
        val dmtStatusView = requireView().findViewById<DmtStatusView>(R.id.poi_rate_status)

        // Empty state built from the empty title and description strings with a reload action,
        // StatusActionListener, which reloads the first page.
        val emptyViewStatusCustomView = com.bytedance.ies.dmt.ui.widget.c_2.a_2(context)
            .c(R.string.poi_rate_empty_title).d(R.string.poi_rate_empty_desc)
            .a(com.bytedance.ies.dmt.ui.widget.a_2.BORDER, R.string.poi_rate_reload, StatusActionListener(this))
            .a

        // Error state uses the error icon and strings; its retry, StatusRetryListener, also calls
        // loadFirstPage.
        dmtStatusView.setBuilder(
            DmtStatusView.a.a(context).a()
                .a(emptyViewStatusCustomView)
                .a(R.drawable.poi_rate_error_icon, R.string.poi_rate_error_title, R.string.poi_rate_error_desc, R.string.poi_rate_reload, StatusRetryListener(this))
        )
        poiOrderRateAdapter = PoiOrderRateAdapter(
            this,
            requireView().findViewById(R.id.poi_rate_list),
            viewModel.listMiddleware,
            this,
            paramJson.toString()
        )
        // Reaching the list end calls viewModel.loadMore through LoadMoreListener.
        poiOrderRateAdapter.setLoadMoreListener(LoadMoreListener(this))
        poiOrderRateAdapter.setLoadEmptyTextResId(R.string.poi_rate_list_end)
    }

    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.poi_rate_list).apply {
            // SPAN is 2, so each row holds two columns; context!! throws if the fragment is
            // detached.
            layoutManager = WrapGridLayoutManager(context!!, SPAN)
            setHasFixedSize(true)
            adapter = poiOrderRateAdapter
        }
    }

    /**
     * By what they call, the first callback set drives the full-screen status view (loading,
     * error, empty when the list is empty, otherwise reset to show the list) and the second drives
     * the load-more footer. The last lambda resets the footer when more pages exist and otherwise
     * shows the poi_rate_list_end text.
     */
    private fun initViewModel() {
        viewModel.listMiddleware.a(
            this,
            poiOrderRateAdapter,
            false,
            i(),
            ListLoadCallbacks(
                { statusView.showLoading() },
                { _, _ -> statusView.showError() },
                { _, list -> if (list.isEmpty()) statusView.showEmpty() else statusView.reset() }
            ),
            ListRefreshCallbacks(
                { poiOrderRateAdapter.showLoadMoreLoading() },
                { _, _ -> poiOrderRateAdapter.showLoadMoreError() },
                { _, _ -> }
            ),
            { _: IdentitySubscriber, hasMore: Boolean ->
                if (hasMore) poiOrderRateAdapter.resetLoadMoreState() else poiOrderRateAdapter.showLoadMoreEmpty()
            }
        )
        requireView().findViewById<RecyclerView>(R.id.poi_rate_list)
            .apply {
                (layoutManager as GridLayoutManager).spanSizeLookup = RateSpanSizeLookup(this@PoiSpuRateListFragment)
            }
    }

    // Items of type 0 take one column; everything else, including footers, spans the full row.
    private class RateSpanSizeLookup(private val fragment: PoiSpuRateListFragment) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * Example: with 5 basic items, position 5 (beyond them, such as a footer) gets 2 and fills
         * the row. An item with rateVersion 0 gets 1, so two such items share a row; a null item
         * or any other version gets 2.
         */
        override fun getSpanSize(position: Int): Int {
            // Negative positions such as RecyclerView.NO_POSITION get the full width.
            if (position < 0) return SPAN

            val adapter = fragment.poiOrderRateAdapter
            return if (position >= adapter.basicItemCount) SPAN else {
                val item = adapter.a(position) as PoiRateConfig?
                if (item != null && item.rateVersion == 0) 1 else SPAN
            }
        }
    }

    /**
     * Returns from a, b and c the subscribe, error and next lambdas it was built with.
     */
    private class ListLoadCallbacks(
        private val onSubscribe: (IdentitySubscriber) -> Unit,
        private val onError: (IdentitySubscriber, Throwable) -> Unit,
        private val onNext: (IdentitySubscriber, List<PoiRateConfig>) -> Unit,
    ) : c_2<PoiRateConfig, IdentitySubscriber> {
        override fun a(): (IdentitySubscriber) -> Unit = onSubscribe

        override fun b(): (IdentitySubscriber, Throwable) -> Unit = onError

        override fun c(): (IdentitySubscriber, List<PoiRateConfig>) -> Unit = onNext
    }

    /**
     * Same members as ListLoadCallbacks, kept as a separate class for the footer callbacks.
     */
    private class ListRefreshCallbacks(
        private val onSubscribe: (IdentitySubscriber) -> Unit,
        private val onError: (IdentitySubscriber, Throwable) -> Unit,
        private val onNext: (IdentitySubscriber, List<PoiRateConfig>) -> Unit,
    ) : c_2<PoiRateConfig, IdentitySubscriber> {
        override fun a(): (IdentitySubscriber) -> Unit = onSubscribe

        override fun b(): (IdentitySubscriber, Throwable) -> Unit = onError

        override fun c(): (IdentitySubscriber, List<PoiRateConfig>) -> Unit = onNext
    }


    companion object {
        /**
         * Column count for the layout manager, and the span given to full-width items by
         * RateSpanSizeLookup.
         */
        const val SPAN = 2
    }
}

private class StatusActionListener(private val fragment: PoiSpuRateListFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Passes the view to ClickAgent first, then reloads the first page.
        ClickAgent.onClick(view)
        with(fragment) {
            viewModel.loadFirstPage()
        }
    }
}

private class LoadMoreListener(private val fragment: PoiSpuRateListFragment) :
    LoadMoreRecyclerViewAdapter.OnLoadMoreListener {
    /**
     * Loads the next page through the fragment's view model.
     */
    override fun loadMore() {
        with(fragment) {
            viewModel.loadMore()
        }

    }
}

private class ScrollToAwemeAction(
    private val fragment: PoiSpuRateListFragment,
    private val aweme: Aweme?,
    private val index: Ref.IntRef
) :
    (PoiSpuRateListState) -> Unit {
    override fun invoke(s: PoiSpuRateListState) {
        // Matches on aid; if aweme is null, the first item with a null rateStruct, aweme or aid
        // matches, since null equals null.
        for (rateConfig in s.listState.list){
            if (aweme?.aid == rateConfig.rateStruct?.aweme?.aid) {
                // indexOf returns the first equal element, which is this one unless an earlier
                // item is equal to it.
                index.element = s.listState.list.indexOf(rateConfig)
                break
            }
        }
        // The view check covers events delivered after the view is destroyed, since registration
        // lasts until onDestroy.
        if (index.element in 0 until s.listState.list.size && fragment.view != null) {
            val dataTop = fragment.requireView().findViewById<RecyclerView>(R.id.poi_rate_list)
                .layoutManager?.findViewByPosition(index.element)?.y
            if (dataTop != null) {
                fragment.requireView().findViewById<RecyclerView>(R.id.poi_rate_list)
                    .scrollBy(0, dataTop.toInt())
            }
        }
    }
}


private class StatusRetryListener(private val fragment: PoiSpuRateListFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Same flow as StatusActionListener: report the click to ClickAgent, then reload the first
        // page.
        ClickAgent.onClick(view)
        with(fragment) {
            viewModel.loadFirstPage()
        }
    }
}
