/*
 * Shows a store's promotions in a two-column staggered grid, backed by a StoreModel whose state is
 * seeded from the fragment arguments in onCreate. onViewCreated builds the empty and error status
 * views and sets up the adapter, layout manager, decoration and listeners. It then binds the
 * model's list to the adapter, so loading, success and error switch the status view and footer.
 * All video calls share one random session id: preloadVisibleVideos tries to play a fully visible
 * item, visibility changes pause or retry, and onDestroy releases the session and disposes the
 * subscriptions shared with the adapter.
 */
package com.bytedance.android.shopping.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.android.ec.core.jedi.ReflectViewModelFactory
import com.bytedance.android.ec.core.utils.ResourceHelper
import com.bytedance.android.ec.core.video.VideoPreloadManager
import com.bytedance.android.ec.core.widget.NoneSymmetryDecoration
import com.bytedance.android.shopping.store.adapter.StoreResultAdapter
import com.bytedance.android.shopping.store.holder.StoreResultHolder
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.StorePromotionsState
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModelProvider
import com.bytedance.jedi.arch.ext.list.ListListener
import com.bytedance.jedi.arch.viewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import kotlinx.android.synthetic.main.ec_fragment_merchant_result.*
import kotlinx.android.synthetic.main.ec_store_empty_result.view.*

class StoreResultFragment : AbsFragment(), JediView, JediViewModelProvider<ReflectViewModelFactory> {

    companion object {

        /**
         * Packs every input into the arguments Bundle under the keys onCreate reads back; null
         * flags are stored as false, and a null storeResponse is stored as is.
         */
        fun newInstance(
            requestParam: StoreRequestParam,
            storeParam: StoreParam,
            storeResponse: StorePromotionsState? = null,
            isEmpty: Boolean? = null,
            postSearchEvent: Boolean? = null
        ): StoreResultFragment {
            return StoreResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("store_request_param", requestParam)
                    putSerializable("store_param", storeParam)
                    putSerializable("store_response", storeResponse)
                    putBoolean("store_empty", isEmpty ?: false)
                    putBoolean("post_search_event", postSearchEvent ?: false)
                }
            }
        }
    }

    override val viewModelFactory: ViewModelProvider.Factory
        get() = viewModelFactoryField

    private var viewModelFactoryField = ReflectViewModelFactory()

    var itemDecoration: RecyclerView.ItemDecoration? = null

    var adapter: StoreResultAdapter? = null

    // Generated once per fragment instance and handed to the adapter, so this fragment's holders
    // and its pause and release calls all address the same video session.
    private var sessionId: String = UUID.randomUUID().toString()

    // Created on first use and shared with the adapter, so subscriptions made by holders are
    // disposed together in onDestroy.
    private val disposables by lazy {
        CompositeDisposable()
    }

    // When true, onViewCreated shows the empty state and returns before creating the adapter, and
    // loadStoreResults does nothing.
    private var storeEmpty = false

    private val model: StoreModel by viewModel(StoreModel::class)

    var postSearchEvent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        // Missing arguments fall back to false flags and default-constructed params instead of
        // failing.
        storeEmpty = arguments?.getBoolean("store_empty", false) ?: false
        postSearchEvent = arguments?.getBoolean("post_search_event", false) ?: false
        val requestParam =
            arguments?.getSerializable("store_request_param") as? StoreRequestParam ?: StoreRequestParam()
        val storeResponse = arguments?.getSerializable("store_response") as? StorePromotionsState
        val storeParam = arguments?.getSerializable("store_param") as? StoreParam ?: StoreParam()
        val activity = activity
        // Sets carrierType (and enterMethod for search) by host activity; any other host keeps the
        // StoreParam exactly as passed in.
        when (activity) {
            is StoreActivity -> {
                storeParam.carrierType = "store_page"
            }
            is StoreSearchResultActivity -> {
                storeParam.carrierType = "search_result"
                storeParam.enterMethod = "click_search_result"
            }
        }

        // The params go into the state before any fetch, so a later refresh or fetchPromotions
        // runs against them.
        model.setState {
            copy(requestParam = requestParam, storeParam = storeParam, response = storeResponse)
        }

        // The model receives promotions here only when a prior response was passed in; otherwise
        // the list is filled by the refresh at the end of onViewCreated.
        if (storeResponse != null) {
            model.fetchPromotions(storeResponse.promotions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.ec_fragment_merchant_result, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the session outlives a recreated
        // view of the same fragment.
        VideoPreloadManager.videoService.release(sessionId)
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both status views come from the same layout and differ only in image, text and click
        // behaviour; tapping the hint on the error view reloads through model.refresh.
        val errorView =
            LayoutInflater.from(context).inflate(R.layout.ec_store_empty_result, store_result_status_view, false)
        errorView.findViewById<ImageView>(R.id.ic_empty_result).setImageResource(R.drawable.ec_default_error)
        val exceptionRetryText = errorView.store_default_hint
        exceptionRetryText.text = getString(R.string.ec_refresh_retry)
        errorView.store_default_hint.setOnClickListener {
            model.refresh()
        }

        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.ec_store_empty_result, store_result_status_view, false)
        val emptyText = emptyView.store_default_hint
        val activity = activity
        // Any host other than the two store activities gets an empty hint text.
        emptyText.text = when (activity) {
            is StoreActivity -> {
                ResourceHelper.getString(emptyView.context, R.string.ec_store_empty_store)
            }
            is StoreSearchResultActivity -> {
                ResourceHelper.getString(emptyView.context, R.string.ec_store_result_empty)
            }
            else -> {
                ""
            }
        }

        store_result_status_view.setCustomViews(store_result_status_view.context, emptyView, errorView)

        // Returning here leaves adapter null, so preloadVisibleVideos sees zero items and never
        // plays anything for an empty store.
        if (storeEmpty) {
            store_result_status_view.showEmpty()
            store_result_recycler_view.visibility = View.GONE
            return
        }

        val recyclerView = store_result_recycler_view
        adapter = StoreResultAdapter(this, sessionId, this@StoreResultFragment.disposables)
        adapter?.apply {
            if (!showFooter) {
                showFooter = true
            }
            // Retry from the footer is ignored while the list is being dragged or is settling, and
            // runs only when the list is idle.
            retryAction = {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING &&
                    recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    this@StoreResultFragment.model.refresh()
                }
            }
            footerTextColor = ResourceHelper.getColor(recyclerView.context, R.color.black20)
            footerText = ResourceHelper.getString(recyclerView.context, R.string.ec_shopping_all_loading)
            footerView?.text = footerText
        }
        recyclerView.adapter = adapter

        // Two spans; preloadVisibleVideos relies on this, since it reads positions into arrays of
        // size 2.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The lambda maps 0 to (6f, 0f), 1 to the mirrored (0f, 6f), and every other value to
        // zeros.
        itemDecoration = NoneSymmetryDecoration(recyclerView.context, 6f, 6f, 0f, 12f) {
            when (it) {
                0 -> Pair(6f, 0f)
                1 -> Pair(0f, 6f)
                else -> Pair(0f, 0f)
            }
        }

        recyclerView.addItemDecoration(itemDecoration!!)
        // Preloading happens only once scrolling comes to rest, not on every scroll step.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    preloadVisibleVideos()
                }
            }
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes this a one-shot preload after the first layout; left
                // in place, it would fire on every layout pass.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                preloadVisibleVideos()
            }
        })

        // The first ListListener switches the status view between loading, content and error; the
        // second keeps the footer shown on loading and error; the final callback runs a preload.
        model.bindList(
            this,
            adapter,
            ListListener(
                onLoading = {
                    store_result_status_view.showLoading()
                },
                onSuccess = {
                    store_result_status_view.showContent()
                },
                onError = {
                    store_result_status_view.showError()
                }
            ),
            ListListener(
                onLoading = {
                    adapter?.showFooter = true
                },
                onError = {
                    adapter?.showFooter = true
                },
                onSuccess = {
                }
            ),
            {
                // Posting defers the preload until the new items have been laid out, so the
                // visible-position lookups see them.
                store_result_recycler_view.post {
                    preloadVisibleVideos()
                }
            }
        )

        // The model refreshes only when its list is empty, so a list already present in its state
        // is not reloaded.
        withState(model) {
            if (it.list.isEmpty()) {
                model.refresh()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The safe call skips the delayed preload when the list view does not exist yet; the
            // one-second delay gives the page time to settle before playback starts.
            store_result_recycler_view?.postDelayed(
                {
                preloadVisibleVideos()
            },
                1000L)
        } else {
            // Hiding the page pauses, not releases, the session, so it can resume when shown
            // again.
            VideoPreloadManager.videoService.pause(sessionId)
        }
    }

    /**
     * Starts playback for the first completely visible item that has a playable video.
     */
    fun preloadVisibleVideos() {
        // Nothing is attempted when there are no real items, including when adapter is null.
        if ((adapter?.getRealItemCount() ?: 0) > 0) {
            if (store_result_recycler_view ==
                null) {
                return
            }
            // Start is the smallest first fully visible position across both spans and end the
            // largest last one; for example firsts [2, 3] and lasts [8, 9] scan positions 2
            // through 9.
            val firstVisiblePos = IntArray(2)
            (store_result_recycler_view?.layoutManager as? StaggeredGridLayoutManager)?.findFirstCompletelyVisibleItemPositions(
                firstVisiblePos)
            val startPos = firstVisiblePos.min()!!
            val lastVisiblePos = IntArray(2)
            (store_result_recycler_view?.layoutManager as? StaggeredGridLayoutManager)?.findLastCompletelyVisibleItemPositions(
                lastVisiblePos)
            val endPos = lastVisiblePos.max()!!
            for (i in startPos..endPos) {
                // A position counts only if its holder is a StoreResultHolder with a valid video
                // id and a non-null promotion; then tryPlay's result becomes the flag, and any
                // missing piece yields false.
                val isThisViewPlaying =
                        (store_result_recycler_view?.findViewHolderForAdapterPosition(i) as? StoreResultHolder)?.let { holder ->
                            holder.videoId?.takeIf {
                                VideoPreloadManager.isValidVideo(it) && holder.promotion != null
                            }?.let { video ->
                                VideoPreloadManager.videoService.tryPlay(
                                    holder.itemView.context,
                                    video,
                                    holder.sessionId,
                                    holder.itemView.findViewById<RelativeLayout>(R.id.store_video_wrap_box),
                                    {
                                        // Playback state changes and completion are forwarded to
                                        // the holder that owns the video box.
                                        holder.onVideoStateChanged(it)
                                    },
                                    {
                                        holder.onVideoComplete()
                                    }
                                )
                            }
                        } ?: false

                // The scan stops at the first item whose tryPlay returns true, so one call plays
                // at most one video.
                if (isThisViewPlaying) {
                    return
                }
            }
        }
    }

    // Applies the new sort, reloads, and jumps back to the top; skipped when detached or when the
    // store is empty, and any exception from these steps is caught and ignored.
    fun loadStoreResults(sortColumn: String, priceOrder: Int) {
        try {
            if (activity != null && !storeEmpty) {
                getStoreModel().setSortColumn(sortColumn, priceOrder)
                getStoreModel().refresh()
                store_result_recycler_view.scrollToPosition(0)
            }
        } catch (e: Exception) {

        }
    }

    // Gives callers outside the fragment the same model instance that the fragment binds and
    // refreshes.
    fun getStoreModel(): StoreModel {
        return model
    }
}
