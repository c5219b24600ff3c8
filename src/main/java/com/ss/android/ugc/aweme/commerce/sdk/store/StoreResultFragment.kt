/*
 * Shows shop promotions in a two-column staggered grid driven by StoreModel. newInstance stores
 * the request, search parameters and an optional first response in the arguments. onViewCreated
 * reads them back into the model before binding the list. Two ListListeners turn list state into
 * changes of the list, the status view and the load-more footer. When the state holds no response
 * the list is refreshed; otherwise the cells are refreshed after posting. The first layout, each
 * idle scroll and each non-empty successful first page all lead to refreshLayout. search and
 * sortBy change the query and restart from the first page.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.ext.list.ListListener
import com.bytedance.jedi.arch.viewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.commerce.sdk.events.SearchResultEvent
import com.ss.android.ugc.aweme.commerce.sdk.events.StoreDurationEvent
import com.ss.android.ugc.aweme.commerce.sdk.media.StoreVideoManager
import com.ss.android.ugc.aweme.commerce.sdk.store.adapter.StoreResultAdapter
import com.ss.android.ugc.aweme.commerce.sdk.store.holder.StoreResultHolder
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StorePromotions
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import java.util.UUID
import kotlin.jvm.internal.Lambda

class StoreResultFragment : AbsFragment(), JediView {
  // The outer part of one goods list of the older shop page (its nested parts follow).

  val viewModel: StoreModel by viewModel(StoreModel::class)

  /** Set while a search's first answer is still to be reported (SearchResultEvent). */
  @JvmField
  var shouldReportSearch = false

  /**
   * Random for each fragment instance. It is given to the adapter and used in onDestroy to release
   * only this fragment's videos in StoreVideoManager.
   */
  private val sessionId = UUID.randomUUID().toString()
  /**
   * Shared with the adapter; the fragment itself only creates and hands over this set.
   */
  private val shownIds = HashSet<String>()
  private var adapter: StoreResultAdapter? = null
  /**
   * Never reset, so StoreDurationEvent is sent at most once per fragment instance.
   */
  private var durationReported = false

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.commerce_fragment_store_result, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val args = arguments
    // Missing or wrongly typed arguments fall back to default params. The response has no fallback
    // and may stay null.
    val requestParam = args?.getSerializable(KEY_REQUEST) as? StoreRequestParam ?: StoreRequestParam()
    val storeParam = args?.getSerializable(KEY_STORE_PARAM) as? StoreSearchParams ?: StoreSearchParams()
    val response = args?.getSerializable(KEY_RESPONSE) as? StorePromotions
    // A non-empty keyword means the first successful answer must send SearchResultEvent.
    shouldReportSearch = !requestParam.keyWord.isNullOrEmpty()
    // Must run before the withState call below, which reads the response that this step puts into
    // the state.
    viewModel.updateStoreState(requestParam, storeParam, response)

    val listView = view.findViewById<RecyclerView>(R.id.store_result_recycler_view)
    listView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    val listAdapter = StoreResultAdapter(this, sessionId, shownIds)
    // The adapter's load-more request is forwarded to viewModel.loadMore.
    listAdapter.setLoadMoreListener(LoadMoreListener(listView, this))
    listView.adapter = listAdapter
    adapter = listAdapter
    listView.addOnScrollListener(ResultScrollListener(listView, this))
    // LayoutReadyListener removes itself on its first call, so this delayed refresh happens once.
    listView.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(listView, this))

    val statusView = view.findViewById<DmtStatusView>(R.id.dmtStatusView)
    statusView.setBuilder(DmtStatusView.a.a(view.context).a()
      .b(DmtTextView(view.context).apply { setText(R.string.commerce_store_empty) })
      .a(R.string.commerce_store_load_error, R.string.commerce_store_load_error_desc, R.string.commerce_store_retry,
        RetryClickListener(this)))

    // The first listener drives the list visibility and the status view. The second only drives
    // the adapter's load-more footer.
    viewModel.bindList(this, listAdapter,
      ListListener(
        onLoading = { if (listAdapter.basicItemCount == 0) statusView.showLoading() },
        onError = { listView.visibility = View.INVISIBLE; statusView.showError() },
        onSuccess = PromotionSubscriptionLambda(this@StoreResultFragment)
      ),
      ListListener(
        onLoading = { listAdapter.showLoadMoreLoading() },
        onError = { listAdapter.showLoadMoreError() },
        onSuccess = { page -> if (page.isEmpty()) listAdapter.showLoadMoreEmpty() else listAdapter.resetLoadMoreState() }
      )
    ) {
      // Sends the duration event the first time this block finds items in the adapter; the flag
      // stops later sends.
      if (!durationReported && listAdapter.basicItemCount > 0) {
        durationReported = true
        withState(viewModel, ResultEventReporter)
      }
    }
    // With no given response, EmptyResponseChecker refreshes the list if the state also lacks one.
    // With a response, only a cell refresh is posted.
    if (response == null) {
      withState(viewModel, EmptyResponseChecker(this))
    } else {
      // Posted so that it runs after the current layout work, once the cells can exist.
      listView.post(LayoutRefreshRunnable(this))
    }
  }

  /** Re-checks the cells on screen once the list settles: their videos and show events. */
  fun refreshLayout() {
    // Returns when the fragment has no view, for example after it is destroyed.
    val listView = view?.findViewById<RecyclerView>(R.id.store_result_recycler_view) ?: return
    for (i in 0 until listView.childCount) {
      // Children that are not StoreResultHolder are skipped. Each kept holder rebinds its video
      // with its last aweme id.
      val holder = listView.getChildViewHolder(listView.getChildAt(i)) as? StoreResultHolder ?: continue
      holder.bindVideo(holder.lastAwemeId)
    }
  }

  /** Lists the goods whose title holds keyword (all goods for none), from the first page. */
  fun search(keyword: String?) {
    // Changes the request param held in the current state, so the refresh below uses the new
    // keyword.
    viewModel.withState { it.requestParam.keyWord = keyword }
    // Set again so that the next successful answer of this search is reported.
    shouldReportSearch = !keyword.isNullOrEmpty()
    viewModel.refresh()
  }

  /** Sorts the list by the column, in the given order, from its first page. */
  fun sortBy(columnId: String, sort: Int) {
    viewModel.switchColumn(columnId, sort)
    viewModel.refresh()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the videos for this fragment's session only.
    StoreVideoManager.release(sessionId)
  }

  companion object {
    const val KEY_REQUEST = "store_request_param"
    const val KEY_STORE_PARAM = "store_param"
    const val KEY_RESPONSE = "store_response"

    /**
     * A null response is stored as such; onViewCreated then leads to a refresh instead of a
     * delayed cell check.
     */
    @JvmStatic
    fun newInstance(requestParam: StoreRequestParam, storeParam: StoreSearchParams, response: StorePromotions?) =
      StoreResultFragment().apply {
        arguments = Bundle().apply {
          putSerializable(KEY_REQUEST, requestParam)
          putSerializable(KEY_STORE_PARAM, storeParam)
          putSerializable(KEY_RESPONSE, response)
        }
      }
  }

  /**
   * Used as onSuccess of the first listener. It passes the view model and a CrossinlineSubscriber
   * holding the promotions to subscriber.a. The decisions on the resulting state are made in
   * CrossinlineSubscriber.
   */
  private class PromotionSubscriptionLambda(private val fragment: StoreResultFragment) : Lambda<Unit>(2), Function2<IdentitySubscriber, List<Promotion>, Unit> {
    companion object {
      @JvmStatic
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(subscriber: IdentitySubscriber, promotions: List<Promotion>) {
      if (PatchProxy.proxy(arrayOf<Any>(subscriber, promotions), this, changeQuickRedirect, false,
              69990).isSupported) return
      subscriber.a(fragment.viewModel, CrossinlineSubscriber(fragment, subscriber, promotions))
    }

    private class CrossinlineSubscriber(private val fragment: StoreResultFragment, private val subscriber: IdentitySubscriber, private val promotions: List<Promotion>) : Lambda<Unit>(1), Function1<StorePromotionListState, Unit> {
      companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
      }

      override fun invoke(state: StorePromotionListState) {
        if (PatchProxy.proxy(
                arrayOf<Any>(state), this, changeQuickRedirect, false,
                69989
              ).isSupported
        ) return
        // Only status code 0 counts as success. A null response or any other code takes the error
        // branch below.
        if (state.response?.statusCode == 0) {
          if (promotions.isEmpty()) {
            fragment.requireView().run {
              findViewById<RecyclerView>(R.id.store_result_recycler_view).visibility = View.INVISIBLE
              findViewById<DmtStatusView>(R.id.dmtStatusView).j()
            }
          } else {
            fragment.requireView().findViewById<RecyclerView>(R.id.store_result_recycler_view).visibility = View.VISIBLE
            fragment.requireView().findViewById<DmtStatusView>(R.id.dmtStatusView).g()
            // Calls refreshLayout 1000 ms after the list is made visible.
            fragment.requireView().findViewById<RecyclerView>(R.id.store_result_recycler_view)
                .postDelayed(DelayedRefreshRunnable(this, state), 1000)
          }
          // The flag is cleared before sending, so only the first answer of each search is
          // reported. For example, an empty list gives hasResult "false".
          if (fragment.shouldReportSearch) {
            fragment.shouldReportSearch = false
            SearchResultEvent().apply {
              keyword = state.requestParam.keyWord
              hasResult = if (promotions.isEmpty()) "false" else "true"
            }.send()
          }
        } else {
          fragment.requireView().run {
            findViewById<RecyclerView>(R.id.store_result_recycler_view).visibility = View.INVISIBLE
            findViewById<DmtStatusView>(R.id.dmtStatusView).k()
          }
        }
      }

      private class DelayedRefreshRunnable(private val handler: CrossinlineSubscriber, private val state: StorePromotionListState) : Runnable {
        companion object {
          @JvmStatic
          var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
          if (PatchProxy.proxy(
                  arrayOf<Any>(),
                  this,
                  patchRedirect,
                  false,
                  69988
                ).isSupported
          ) return
          handler.fragment.refreshLayout()
        }
      }
    }
  }

  /**
   * Returns the state's response unchanged when there is one. When it is null, the checker calls
   * retry, which refreshes the list, and returns Unit.
   */
  private class EmptyResponseChecker(private val fragment: StoreResultFragment) : Lambda<Any?>(1), Function1<StorePromotionListState, Any?> {
    companion object {
      @JvmStatic
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(state: StorePromotionListState): Any? {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 69998)
      // When the proxy handles the call, its result is returned instead of the checker's own.
      if (result.isSupported) return result.result
      return state.response ?: run {
        fragment.viewModel.retry()
        Unit
      }
    }
  }

  /**
   * A single shared object with no fragment state; everything it sends comes from the state passed
   * in.
   */
  private object ResultEventReporter : Lambda<Unit>(1), Function1<StorePromotionListState, Unit> {
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(state: StorePromotionListState) {
      if (PatchProxy.proxy(
              arrayOf<Any>(state), this, changeQuickRedirect, false,
              69999
            ).isSupported
      ) return
      StoreDurationEvent().apply {
        authorId = state.requestParam.userId
        apiDuration = state.storeParam.apiDuration.toString()
        // Assumes clickTime is on the uptime clock. For example, clickTime 10000 with uptime now
        // 12500 gives "2500".
        duration = (SystemClock.uptimeMillis() - state.storeParam.clickTime).toString()
      }.send()
    }
  }

  private class LoadMoreListener(private val listView: RecyclerView, private val fragment: StoreResultFragment) : LoadMoreRecyclerViewAdapter.ILoadMore {

    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun loadMore() {
      if (PatchProxy.proxy(
              arrayOf<Any>(),
              this,
              patchRedirect,
              false,
              69980
            ).isSupported
      ) return
      fragment.viewModel.loadMore()
    }
  }

  private class LayoutReadyListener(private val listView: RecyclerView, private val fragment: StoreResultFragment) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onGlobalLayout() {
      if (PatchProxy.proxy(
              arrayOf<Any>(),
              this,
              patchRedirect,
              false,
              69983
            ).isSupported
      ) return
      // Schedules one refresh 1000 ms later, then unregisters, so later layouts do not trigger it
      // again.
      listView.postDelayed(PostLayoutRefreshRunnable(this), 1000)
      listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private class PostLayoutRefreshRunnable(private val listener: LayoutReadyListener) : Runnable {
      companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
      }

      override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                69982
              ).isSupported
        ) return
        listener.fragment.refreshLayout()
      }
    }
  }

  private class ResultScrollListener(private val listView: RecyclerView, private val fragment: StoreResultFragment) : RecyclerView.OnScrollListener() {

    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(
      recyclerView: RecyclerView,
      newState: Int
    ) {
      if (PatchProxy.proxy(
              arrayOf<Any>(recyclerView, newState), this, patchRedirect, false,
              69981
            ).isSupported
      )
        return
      super.onScrollStateChanged(recyclerView, newState)
      // Each time scrolling stops, the visible cells are refreshed.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        fragment.refreshLayout()
        // The argument's sign picks the direction; for a positive value this checks for room to
        // scroll down. At the bottom it loads more, in addition to the adapter's own load-more.
        if (!recyclerView.canScrollVertically(
                UIUtils.px2dip(listView.context, 12f))) {
          fragment.viewModel.loadMore()
        }
      }
    }
  }

  private class LayoutRefreshRunnable(private val fragment: StoreResultFragment) : Runnable {
    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
      if (PatchProxy.proxy(
              arrayOf<Any>(),
              this,
              patchRedirect,
              false,
              70001
            ).isSupported
      ) return
      fragment.refreshLayout()
    }
  }

  /**
   * Set on the status view's error state; a click refreshes the list from its first page through
   * retry.
   */
  private class RetryClickListener(private val fragment: StoreResultFragment) : View.OnClickListener {
    companion object {
      @JvmStatic
      var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
      if (PatchProxy.proxy(
              arrayOf<Any?>(view),
              this,
              patchRedirect,
              false,
              69985
            ).isSupported
      ) return
      ClickAgent.onClick(view)
      fragment.viewModel.retry()
    }
  }
}

/** Loads the list again from its first page. */
private fun StoreModel.retry() = refresh()
