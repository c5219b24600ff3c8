/*
 * onViewCreated reads the compilation id, name, target video and start cursor from the arguments,
 * and hands the id and cursor to the view model. It then subscribes the list adapter to the view
 * model's list loader. The refresh and load-more outcomes of that loader drive the status view,
 * the adapter's load-more row and hasMore. The fields are public and the update methods only apply
 * layoutState to the views. Whatever changes layoutState must then call updateCollectButton or
 * updateTitleAlpha for the change to show. The collect state lives in addCollectButton, and the
 * header's button only mirrors its text.
 */
package com.ss.android.ugc.aweme.mix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.bubble.DmtDialog
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.ext.list.ListListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.SharedPrefsHelper

/**
 * A compilation's detail page: its header (name, collect button) over its videos, earlier ones on
 * a pull down, later ones at the end. As the header scrolls away the title bar fades in and the
 * collect button docks at the bottom; a tap on the title bar goes back to the top (a bubble says so
 * the first time the list has been scrolled far).
 */
class MixDetailFragment : JediBaseFragment(), ViewTreeObserver.OnGlobalLayoutListener {
    /** Where the docked collect button and the title bar stand, as the scroll left them. */
    class LayoutState {
        /**
         * buttonMargin is the docked button's margin before the 72 dp offset that
         * updateCollectButton subtracts.
         */
        var buttonOffset = 0
        var buttonMargin = 0
        /**
         * 0 hides the title bar and 1 shows it fully; updateTitleAlpha applies it.
         */
        var titleAlpha = 0f
    }

    /** The header row: the compilation's name and its own collect button. */
    class HeaderHolder(val contentView: View?) : RecyclerView.ViewHolder(contentView!!) {
        /**
         * Null when the row's layout has no such view.
         */
        val titleLayout: LinearLayout? = contentView?.findViewById(R.id.mix_header_title_layout)
    }

    /**
     * The docked button. Its collected flag is the page's only collect state.
     */
    class CollectButton(val view: TextView) {
        var collected = false
    }

    /** Whether the list was scrolled by the user, which ends the top bubble. */
    class DetailViewModel : ViewModel() {
        val scrolled = MutableLiveData<Boolean>()

        fun onListScrolled() {
            // The value is written only on the first change to true, so later scroll events do not
            // notify the observers again.
            if (scrolled.value != true) scrolled.value = true
        }
    }

    var statusView: DmtStatusView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    var collectLayout: View? = null
    var addCollectButton: CollectButton? = null
    var headerHolder: HeaderHolder? = null
    /**
     * Set from the adapter on each onListLoaded. When false, the title bar is kept fully shown.
     */
    var headerEnabled = true
    var detailViewModel: DetailViewModel? = null
    var topBubble: DmtDialog? = null
    var targetAid: String? = null
    var mixId: String? = null
    var mixName: String? = null
    /**
     * Copied from the list payload each time the load-more subscription block runs.
     */
    var hasMore = true
    /**
     * checkScrollDistance compares this with 600 dp.
     */
    var scrolledDistance = 0
    var scrollDirection = "up"
    val layoutState = LayoutState()
    private var loadFinished = false
    private lateinit var adapter: MixListAdapter
    /**
     * One instance is kept so that setLoadMoreEnabled can put the same listener back after
     * removing it.
     */
    private val loadMoreListener = LoadMoreRecyclerViewAdapter.LoadMoreListener { viewModel.loadMore() }

    /**
     * Lazy, so the view model is created on first use, at the latest when onViewCreated sets
     * mixId.
     */
    private val viewModel: MixDetailViewModel by lazy {
        ViewModelProviders.of(this, a()).get(MixDetailViewModel::class.java).also {
            it.j_3.a(MixDetailViewModel::class.java)?.binding(it)
        }
    }

    fun mixViewModel(): MixDetailViewModel = viewModel

    fun listAdapter(): MixListAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mix_fragment_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws without arguments. MixDetailActivity passes its intent extras,
        // so it must be started with extras.
        mixId = requireArguments().getString(ARG_MIX_ID)
        mixName = requireArguments().getString(ARG_MIX_NAME)
        targetAid = requireArguments().getString(ARG_TARGET_AID)
        viewModel.mixId = mixId
        // getInt gives 0 when the cursor is missing.
        viewModel.startCursor = requireArguments().getInt(ARG_CURSOR)
        titleView = view.findViewById<TextView>(R.id.mix_detail_title).also {
            it.text = mixName
            it.alpha = 0f
            // A tap on the title jumps to the first row without animation.
            it.setOnClickListener { recyclerView?.scrollToPosition(0) }
        }
        // Taps on the surrounding layout go to TrackingClickListener; the button inside toggles
        // the collect state by itself.
        collectLayout = view.findViewById<View>(R.id.mix_detail_collect_layout).also { it.setOnClickListener(TrackingClickListener) }
        addCollectButton = CollectButton(view.findViewById(R.id.mix_detail_collect)).also { button ->
            button.view.setOnClickListener { toggleCollect() }
        }
        adapter = MixListAdapter(this)
        adapter.setLoadMoreListener(loadMoreListener)
        recyclerView = view.findViewById<RecyclerView>(R.id.mix_detail_list).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            // Gets 600 dp in pixels, the same distance that checkScrollDistance compares against.
            it.addOnScrollListener(MixDetailScrollListener(UnitUtils.dp2px(600.0), this))
        }
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.mix_detail_refresh).also {
            it.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.refresh()
                }
            })
        }
        // The error view's retry runs the same refresh as a pull down.
        statusView = view.findViewById<DmtStatusView>(R.id.mix_detail_status).also {
            it.setBuilder(DmtStatusView.Builder.createDefaultBuilder(context)
                .setErrorView(R.string.mix_load_failed, R.string.app_city_load_failed_hint, R.string.app_retry, View.OnClickListener { viewModel.refresh() }))
        }
        detailViewModel = ViewModelProviders.of(this).get(DetailViewModel::class.java).also {
            // Only a true value dismisses the bubble. topBubble is not cleared, so
            // checkScrollDistance will not create another one for this view.
            it.scrolled.observe(viewLifecycleOwner, Observer { scrolled -> if (scrolled == true) topBubble?.dismiss() })
        }
        // Called before the first load, so the docked button starts out of sight.
        resetCollectButton()
        // The first listener handles refreshes and the second handles load-more. A successful
        // refresh passes the list to ListUpdateSubscriber first and to RefreshSubscriber after it.
        viewModel.listLoader.subscribe(this, adapter, true, true,
            ListListener<Aweme, IdentitySubscriber>(
                onLoading = { statusView?.i() },
                onError = { statusView?.k() },
                onSuccess = { list ->
                    ListUpdateSubscriber(this@MixDetailFragment).invoke(this, list)
                    RefreshSubscriber(this@MixDetailFragment).invoke(this, list)
                }),
            ListListener<Aweme, IdentitySubscriber>(
                onLoading = LoadMoreLoadingSubscriber(this),
                onError = { adapter.showLoadMoreError() }),
            { _, _ -> },
            { subscriber ->
                hasMore = viewModel.state.listState.payload.hasMore
                // hasMore is read from the current state before LoadMoreEmptyState is subscribed,
                // so it reflects the payload at that moment.
                subscriber.a(viewModel, LoadMoreEmptyState(this))
            })
    }

    fun setLoadFinished(finished: Boolean) {
        loadFinished = finished
    }

    /** Without load-more the list ends with its "no more" line. */
    fun setLoadMoreEnabled(enabled: Boolean) {
        if (enabled) {
            adapter.setLoadMoreListener(loadMoreListener)
            adapter.resetLoadMoreState()
        } else {
            adapter.setLoadMoreListener(null)
            // Posted to the list, so the "no more" line is shown on a later main-thread turn
            // rather than inside the current call.
            recyclerView?.post(ShowLoadMoreEmptyTask(this))
        }
    }

    /** Earlier videos arrived above: a header-less list keeps the title bar shown. */
    fun onListLoaded() {
        // The adapter decides. With no header there is nothing to scroll away, so the title is
        // made fully visible at once. With a header, the alpha is left for scrolling to set.
        headerEnabled = adapter.hasHeader
        if (!headerEnabled) {
            layoutState.titleAlpha = 1f
            updateTitleAlpha()
        }
    }

    /** Far enough down, the first time, a bubble tells that the title goes back to the top. */
    fun checkScrollDistance() {
        // No bubble once the fragment is detached.
        val activity = activity ?: return
        // All three must hold: more than 600 dp scrolled, no bubble yet on this view, and the
        // stored flag not set. Example: at density 3, 600 dp is 1800 pixels, so 1801 scrolled
        // pixels qualify.
        if (scrolledDistance > UnitUtils.dp2px(600.0) && topBubble == null && !SharedPrefsHelper.getBoolean(TOP_BUBBLE_FLAG, false)) {
            titleView?.post(ShowTopBubbleTask(activity, this))
        }
    }

    fun updateCollectButton() {
        val params = collectLayout?.layoutParams as? FrameLayout.LayoutParams ?: return
        // Subtracts 72 dp and caps the result at 0, so the button never goes above its docked
        // place. Example: at density 2, 72 dp is 144 pixels, so a buttonMargin of 100 gives -44
        // and a buttonMargin of 200 gives 0.
        params.bottomMargin = (layoutState.buttonMargin - UnitUtils.dp2px(72.0)).coerceAtMost(0)
        collectLayout?.layoutParams = params
    }

    /** The docked button hides below the page while the header's own shows. */
    fun resetCollectButton() {
        val params = collectLayout?.layoutParams as? FrameLayout.LayoutParams ?: return
        // -72 dp is the same offset that updateCollectButton starts from, so a buttonMargin of 0
        // leaves the button where this puts it.
        params.bottomMargin = -UnitUtils.dp2px(72.0)
        collectLayout?.layoutParams = params
    }

    fun updateTitleAlpha() {
        titleView?.alpha = layoutState.titleAlpha
    }

    private fun toggleCollect() {
        val button = addCollectButton ?: return
        // Flips the state and redraws the docked button. When the header row exists, its button
        // text is copied so that both show the same state.
        button.collected = !button.collected
        button.view.setText(if (button.collected) R.string.mix_collected else R.string.mix_collect)
        headerHolder?.contentView?.findViewById<TextView>(R.id.mix_header_collect)?.text = button.view.text
    }

    /** After a refresh that reached the start, the header and the bars are laid out anew. */
    override fun onGlobalLayout() {
        // Removed first, so the listener runs only once per registration; each later pass needs it
        // registered again.
        recyclerView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        resetCollectButton()
        layoutState.titleAlpha = 0f
        updateTitleAlpha()
    }

    override fun onDestroyView() {
        // The bubble is dismissed together with the view whose list it was shown for.
        topBubble?.dismiss()
        super.onDestroyView()
    }

    companion object {
        const val ARG_MIX_ID = "mix_id"
        const val ARG_MIX_NAME = "mix_name"
        const val ARG_CURSOR = "cursor"
        const val ARG_TARGET_AID = "target_aid"
        /**
         * A stored true under this key stops the top bubble for good; this file only reads it.
         */
        const val TOP_BUBBLE_FLAG = "mix_show_top_bubble_flag"
    }
}
