/*
 * Shows a compilation's videos in a sheet over the player and pages them through
 * MixDetailViewModel: nearing the top loads the page before the first one, reaching the bottom
 * loads the next. The adapter reads the list from the view model, and the list middleware's
 * subscription turns load states into the status view, the pull spinner and the load-more footer.
 * applyCallback and onVideoClick keep the playing mark in step with the player. onViewCreated must
 * run before applyCallback uses the adapter and before showList loads with the arguments.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.ext.list.ListListener
import com.meituan.robust.ChangeQuickRedirect
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack
import com.ss.android.ugc.aweme.mix.MixDetailViewModel
import com.ss.android.ugc.aweme.mix.util.VerticalPreloadHelper
import com.ss.android.ugc.aweme.mix.util.VerticalPreloadListener

/**
 * The compilation's video list in the player: a sheet ([MixVideoListDialog]) of the compilation's
 * videos, earlier ones on a pull down, later ones at the end. The video playing is marked; a tap
 * on another one plays it and closes the sheet.
 */
class MixVideoPlayDetailPageFragment : JediBaseFragment() {
    var statusView: DmtStatusView? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null
    var mixVideoListDialog: MixVideoListDialog? = null
    var compilationId: String? = null
    var slideDirection = "up"
    private var callback: AwemeChangeCallBack? = null
    private lateinit var adapter: MixVideoListAdapter

    /**
     * Made on first use from the fragment's ViewModelProviders store; the binding looked up for
     * its class, if there is one, is run on it before it is returned.
     */
    private val viewModel: MixDetailViewModel by lazy {
        ViewModelProviders.of(this, a()).get(MixDetailViewModel::class.java).also {
            it.j_3.a(MixDetailViewModel::class.java)?.binding(it)
        }
    }

    fun viewModel(): MixDetailViewModel = viewModel

    fun loadMoreView(): MixVideoListAdapter = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.mix_fragment_video_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        compilationId = args.getString(ARG_MIX_ID)
        view.findViewById<TextView>(R.id.mix_list_title).text = args.getString(ARG_MIX_NAME)
        view.findViewById<View>(R.id.mix_list_close).setOnClickListener(CloseDialogClickListener(this))
        // The loader reads these when a load starts; startCursor matters only for the first
        // refresh, while the list is empty.
        viewModel.mixId = compilationId
        viewModel.startCursor = args.getInt(ARG_CURSOR)
        adapter = MixVideoListAdapter(this)
        adapter.setLoadMoreListener(LoadMoreRecyclerViewAdapter.LoadMoreListener { viewModel.loadMore() })
        recyclerView = view.findViewById<RecyclerView>(R.id.mix_list_recycler).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            it.addOnScrollListener(ScrollListener(this))
            // While the list moves, the later videos load near its end, the earlier ones near its start.
            VerticalPreloadHelper.attach(it, object : VerticalPreloadListener {
                // Type 2 loads later videos; any other type loads earlier ones only when some
                // exist before the cursor and no refresh is already running, so binding rows near
                // the top does not stack requests.
                override fun onPreload(type: Int) {
                    val list = viewModel.state.listState
                    if (type == 2) viewModel.loadMore()
                    else if (list.payload.cursor > 0 && list.refresh !is Loading<*>) viewModel.refresh()
                }
            })
        }
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.mix_list_refresh).also {
            it.setOnRefreshListener(RefreshListener(this))
        }
        statusView = view.findViewById<DmtStatusView>(R.id.mix_list_status).also {
            // Retry on the error view reruns refresh, which loads the start page again if the list
            // is still empty.
            it.setBuilder(DmtStatusView.Builder.createDefaultBuilder(context)
                .setErrorView(R.string.mix_load_failed, R.string.app_city_load_failed_hint, R.string.app_retry, View.OnClickListener { viewModel.refresh() }))
        }
        mixVideoListDialog = MixVideoListDialog(requireActivity(), view)
        // The first listener drives the status view and, on success, stops the pull spinner before
        // the list is handed on; the second reports a failed load to the adapter's footer.
        viewModel.listLoader.subscribe(this, adapter, false, true,
            ListListener<Aweme, IdentitySubscriber>(
                onLoading = { statusView?.i() },
                onError = { statusView?.k() },
                onSuccess = { list ->
                    refreshLayout?.setRefreshing(false)
                    ListDataSubscriber(this@MixVideoPlayDetailPageFragment).invoke(this, list)
                }),
            ListListener<Aweme, IdentitySubscriber>(
                onLoading = LoadingSubscriber(this),
                onError = { adapter.showLoadMoreError() },
                onSuccess = RefreshSubscriber(this)),
            { _, _ -> },
            { subscriber -> subscriber.a(viewModel, PullStateHandler(this)) })
    }

    /** Opens the sheet; the first time, its videos start loading. */
    fun showList() {
        mixVideoListDialog?.show()
        // Later openings keep the videos already loaded.
        if (viewModel.state.listState.list.isEmpty()) {
            viewModel.listLoader.refresh()
        }
    }

    fun setHasMore(hasMore: Boolean) {
        // false leaves the footer as it is.
        if (hasMore) adapter.resetLoadMoreState()
    }

    fun refreshMixList() {
        viewModel.refresh()
    }

    /** Marks the video the player shows and brings it into view. */
    fun applyCallback(callback: AwemeChangeCallBack) {
        // The stored callback is the one onVideoClick then reports to.
        this.callback = callback
        adapter.playingAid = callback.currentAweme?.aid
        adapter.notifyDataSetChanged()
        // The list has no header, so the list index is the adapter position; a video outside the
        // loaded pages is marked but not scrolled to.
        val index = adapter.items().indexOfFirst { it.aid == adapter.playingAid }
        if (index >= 0) recyclerView?.scrollToPosition(index)
    }

    fun onVideoClick(aweme: Aweme) {
        (callback ?: AwemeChangeCallBack.fromActivity(requireActivity())).onAwemeChange(aweme)
        // The mark moves to the tapped video before the sheet closes.
        adapter.playingAid = aweme.aid
        adapter.notifyDataSetChanged()
        mixVideoListDialog?.dismiss()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Argument keys: the compilation id, its name for the title, and the position the first
         * page starts at.
         */
        const val ARG_MIX_ID = "mix_id"
        const val ARG_MIX_NAME = "mix_name"
        const val ARG_CURSOR = "cursor"
    }
}
