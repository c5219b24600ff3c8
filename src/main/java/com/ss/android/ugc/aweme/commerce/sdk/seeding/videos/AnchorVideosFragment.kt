/*
 * Shows a seed's videos in a two-column staggered grid, loads them page by page through the view
 * model's list middleware, and plays one cell whenever scrolling stops. onCreate copies the seed
 * context from the arguments into view model state, and every click, show and play-duration event
 * then reads that state. Refresh and load-more results drive the status view and the footer. A
 * type-21 feed event from EventBus smooth-scrolls the grid to the matching video and plays it.
 * Hosts listen through the loaded, scroll-offset and cover callbacks.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseFragment
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.common.listener.ListenerRegistry
import com.ss.android.ugc.aweme.commerce.sdk.events.VideoCellClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.VideoCellShowEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.VideoPlayDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter.AnchorVideoCache
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter.AnchorVideoViewHolder
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter.AnchorVideosAdapter
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosModel
import com.ss.android.ugc.aweme.commerce.sdk.widget.NoneSymmetryDecoration
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam
import com.ss.android.ugc.aweme.feed.event.FeedEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.utils.EventBusUtils
import com.ss.android.ugc.aweme.views.ClickListenerHelper
import kotlinx.android.synthetic.main.cos_seed_layout_videos_fragment.*
import org.greenrobot.eventbus.Subscribe

class AnchorVideosFragment : JediBaseFragment() {

    /**
     * Set when the scroll listener requests more items and cleared by both load-more callbacks, so
     * a second idle stop near the end starts no request while one is running.
     */
    var isLoadingMore = false

    /**
     * Adapter position that the next idle scroll state plays instead of the centre cell; -1 means
     * none, and lazySelectCenterView sets it back to -1 after using it.
     */
    var pendingScrollPosition = -1

    /**
     * Fragment-scoped view model keyed by its class name; it holds the video list and the seed
     * context that every analytics event reads.
     */
    val viewModel: AnchorVideosModel by lifecycleAwareLazy(this, { AnchorVideosModel::class.java.name }) {
        ViewModelProviders.of(this).get(AnchorVideosModel::class.java.name, AnchorVideosModel::class.java)
    }

    /**
     * Created on first use without synchronization. Both callbacks read the current view model
     * state and post an event that joins the tapped or shown video's ids with the seed context.
     * The footer is on, and its empty text reuses the refresh string.
     */
    val adapter: AnchorVideosAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AnchorVideosAdapter(this,
            onVideoClick = { aweme ->
                withViewModel(viewModel) {
                    VideoCellClickEvent().apply {
                        groupId = aweme.aid
                        authorId = aweme.authorUid
                        sourcePage = it.sourcePage
                        fromGroupId = it.fromGroupId
                        enterFrom = "ec_seed_page"
                        carrierType = "ec_seed_page_video_tab"
                        seedId = it.seedId
                        seedName = it.seedName
                        pageName = "ec_seed_page"
                        entranceInfo = it.entranceInfo
                        previousPage = it.enterFrom
                        fromAuthorId = it.authorId
                    }.post()
                }
            }, onVideoShow = { aweme ->
                withViewModel(viewModel) {
                    VideoCellShowEvent().apply {
                        groupId = aweme.aid
                        authorId = aweme.authorUid
                        sourcePage = it.sourcePage
                        fromGroupId = it.fromGroupId
                        enterFrom = "ec_seed_page"
                        carrierType = "ec_seed_page_video_tab"
                        seedId = it.seedId
                        seedName = it.seedName
                        pageName = "ec_seed_page"
                        entranceInfo = it.entranceInfo
                        previousPage = it.enterFrom
                        fromAuthorId = it.authorId
                    }.post()
                }
            }
        ).apply {
            setShowFooter(true)
            setLoadEmptyTextResId(R.string.cos_seed_mall_refresh)
            mTextColor = R.color.c_666666
        }
    }

    private val smoothScrollerLazy by lazy {
        object : LinearSmoothScroller(context) {
            // Always snap the target item to the start of the list
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1)
            }
        }
    }

    private val smoothScroller: RecyclerView.SmoothScroller
        get() = smoothScrollerLazy

    /**
     * Plays the cell at this adapter position only when it is currently bound as an
     * AnchorVideoViewHolder; findViewHolderForAdapterPosition gives null for positions not laid
     * out, and then nothing plays. When playback reports its total duration, a play-duration event
     * goes out with the video's group and author ids plus the seed context.
     */
    fun scrollToPosition(position: Int) {
        // Returns while the view does not exist, so the delayed call from onEvent does nothing
        // then.
        if (recycler_view == null) return
        val holder = recycler_view.findViewHolderForAdapterPosition(position)
        if (holder is AnchorVideoViewHolder) {
            holder.playVideo { totalPlayDuration, gId, aId ->
                withViewModel(viewModel) {
                    VideoPlayDurationEvent().apply {
                        previousPage = it.enterFrom
                        pageName = "ec_seed_page"
                        fromAuthorId = it.authorId
                        entranceInfo = it.entranceInfo
                        groupId = gId
                        authorId = aId
                        sourcePage = it.sourcePage
                        fromGroupId = it.fromGroupId
                        enterFrom = "ec_seed_page"
                        carrierType = "ec_seed_page_video_tab"
                        seedId = it.seedId
                        seedName = it.seedName
                        playDuration = totalPlayDuration.toString()
                    }.post()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so onEvent receives feed events for the whole
        // life of the fragment.
        EventBusUtils.register(this)

        val arg = arguments?.getSerializable("SEED_LABEL_PARAM")
        if (arg is DetailParam) {
            // Copies the seed parameters into state and keeps the current video list. Null strings
            // become empty, and a missing TAB_ID becomes an empty tab id. If the argument is
            // absent or is not a DetailParam, state keeps its defaults.
            viewModel.setState {
                val tabId = arguments?.getString("TAB_ID") ?: ""
                copy(videos,
                    tabId,
                    arg.seedId,
                    arg.seedName ?: "",
                    arg.enterFrom ?: "",
                    arg.sourcePage ?: "",
                    arg.awemeId ?: "",
                    arg.authorId ?: "",
                    arg.entranceInfo ?: ""
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cos_seed_layout_videos_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Unregisters the adapter's listener and empties the shared AnchorVideoCache items, so no
        // entries from this list stay behind in the cache.
        ListenerRegistry.unregister(adapter.listener)
        AnchorVideoCache.items.clear()
    }

    @Subscribe
    fun onEvent(event: FeedEvent) {
        // Type 21 carries the video this list should move to
        if (event.type == 21 && event.param is Aweme) {
            val aweme = event.param as Aweme
            // Index of the first video with the same aid, or -1 when the list has no such video.
            val position = withViewModel(viewModel) { state ->
                state.videos.list.indexOfFirst { TextUtils.equals(aweme.aid, it.aid) }
            }
            // Smooth scroll first, then after 500 ms play the cell and, if still scrolling, mark it
            // pending, so the idle callback at scroll end plays this item rather than the centre one.
            smoothScroller.targetPosition = position
            recycler_view?.layoutManager?.startSmoothScroll(smoothScroller)
            recycler_view?.postDelayed({
                scrollToPosition(position)
                if ((recycler_view?.scrollState ?: RecyclerView.SCROLL_STATE_IDLE) != RecyclerView.SCROLL_STATE_IDLE) {
                    pendingScrollPosition = position
                }
            }, 500)
            // Runs right after the scroll starts, not after the 500 ms delay, and runs even when
            // the video was not found.
            onLoadedCallback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two vertical columns, with NoneSymmetryDecoration spacing and a filter that never
        // matches.
        recycler_view?.run {
            addItemDecoration(NoneSymmetryDecoration(context, 8f, 2f, 4f, filter = { false }))
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@AnchorVideosFragment.adapter
        }

        val statusView = status_view
        // The empty state is centred refresh text, and a click on the error view reloads the first
        // page.
        statusView.setBuilder(DmtStatusView.Builder(context)
            .useDefaultLoadingView()
            .setEmptyView(
                DmtTextView(context).apply {
                    gravity = Gravity.CENTER
                    setText(R.string.cos_seed_mall_refresh)
                    textSize = 13f
                }
            )
            .setErrorView(ClickListenerHelper.createErrorView(context) {
                viewModel.listMiddleware.refresh()
            })
        )
        viewModel.listMiddleware.apply {
            // Binds the adapter to the middleware's list. Refresh start clears the grid under a
            // full loading view, and refresh failure shows the error view plus the footer's empty
            // state. On success the status view resets only for a non-empty page. Then state
            // chooses between the empty view and passing the first video's cover to coverCallback,
            // which gets null if there is no first item or it has no video.
            subscribe(
                this@AnchorVideosFragment,
                this@AnchorVideosFragment.adapter,
                false,
                subscriptionConfig(),
                ListRefreshCallbacks(onStarted = { _ : IdentitySubscriber ->
                    status_view.showLoading()
                    adapter.setData(emptyList())
                }, onFailed = { _ : IdentitySubscriber, _ : Throwable ->
                    status_view.showError()
                    adapter.showLoadMoreEmpty()
                }, onSuccess = { subscriber : IdentitySubscriber, data : List<Aweme> ->
                    if (data.isNotEmpty()) {
                        status_view.reset()
                    }
                    subscriber.withViewModel(viewModel) {
                        if (it.videos.isEmpty.value) {
                            status_view.showEmpty()
                        } else {
                            coverCallback?.invoke(it.videos.list.getOrNull(0)?.video?.cover)
                        }
                    }
                }),
                ListLoadMoreCallbacks(onLoading = { _ : IdentitySubscriber ->
                    if (!status_view.isLoading()) {
                        adapter.showLoadMoreLoading()
                    }
                }, onFailed = { _ : IdentitySubscriber, _ : Throwable ->
                    isLoadingMore = false
                    adapter.showPullUpLoadMore()
                }, onSuccess = { subscriber : IdentitySubscriber, _ : List<Aweme> ->
                    isLoadingMore = false
                    subscriber.withViewModel(viewModel) {
                        if (it.videos.isEmpty.value) {
                            status_view.showEmpty()
                        } else {
                            status_view.reset()
                        }
                    }
                }),
                { _, _ -> }
            )
            // Starts the first page after subscribe, so the refresh callbacks above receive its
            // result.
            refresh()
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // On each scroll stop a cell is picked and played first, and only then is
                // load-more checked.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@AnchorVideosFragment.lazySelectCenterView()
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                    val firstVisiblePos = layoutManager.findFirstVisibleItemPositions(IntArray(2))
                    // Loads more when the first column's first visible item is within the last ten
                    // items. With 30 items, position 21 passes because 21 > 20, and position 20
                    // does not. Only the first column's value is compared.
                    if (firstVisiblePos != null && firstVisiblePos.size > 1 && firstVisiblePos[0] > layoutManager.itemCount - 10 && !isLoadingMore) {
                        viewModel.listMiddleware.loadMore()
                        isLoadingMore = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes each vertical scroll delta to the host, if one is set.
                onScrollOffsetChanged?.invoke(dy)
            }
        })
    }

    // Plays the pending item if one is set, otherwise the item in the middle of the fully visible range
    private fun lazySelectCenterView() {
        // A position left pending by onEvent wins once and is then cleared.
        if (pendingScrollPosition != -1) {
            scrollToPosition(pendingScrollPosition)
            pendingScrollPosition = -1
        } else {
            val positions = IntArray(2)
            (recycler_view.layoutManager as StaggeredGridLayoutManager).findFirstCompletelyVisibleItemPositions(positions)
            // Takes the later of the two columns' first fully visible positions and the earlier of
            // their last ones, then plays the midpoint. Firsts [4, 5] and lasts [9, 10] give 5 and
            // 9, so position 7 plays. A column with no fully visible item reports -1, and the
            // guard skips playback when the smaller last is -1 or both firsts are.
            val max = Math.max(positions[0], positions[1])
            (recycler_view.layoutManager as StaggeredGridLayoutManager).findLastCompletelyVisibleItemPositions(positions)
            val min = Math.min(positions[0], positions[1])
            if (min >= 0 && max >= 0) {
                scrollToPosition((min + max) / 2)
            }
        }
    }

    /**
     * Called from onEvent for each type-21 feed event that carries an Aweme.
     */
    var onLoadedCallback : (() -> Unit)? = null

    var onScrollOffsetChanged : ((yOffset: Int) -> Unit)? = null

    /**
     * Receives the first video's cover after a refresh succeeds with a non-empty list.
     */
    var coverCallback : ((UrlModel?) -> Unit)? = null

    /** The same callbacks under the names the seed page's pager adapter sets. */
    var scrollCallback: (() -> Unit)?
        get() = onLoadedCallback
        set(value) {
            onLoadedCallback = value
        }

    var offsetCallback: ((Int) -> Unit)?
        get() = onScrollOffsetChanged
        set(value) {
            onScrollOffsetChanged = value
        }

    companion object {
        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
