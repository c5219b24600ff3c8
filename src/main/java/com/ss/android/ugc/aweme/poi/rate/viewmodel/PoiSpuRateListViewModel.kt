/*
 * View model for a rating list that loads pages from PoiSpuRateListRepository in two ways: through
 * the list middleware (loadFirstPage, loadMore, via page) and through direct fetch calls with a
 * RateListCallback. Both run FetchRateListAction on the current state and always subscribe with
 * RateListSuccessConsumer. That consumer tells the callback and then merges rows into listState
 * with RateListUpdateAction. convertRates builds rows and carries the division flag across pages,
 * and cF_ attaches the middleware and binds it to listState.
 */
package com.ss.android.ugc.aweme.poi.rate.viewmodel

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.ListState
import com.ss.android.ugc.aweme.poi.rate.list.PoiSpuRateListRepository
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateAwemeResponse
import com.ss.android.ugc.aweme.poi.rate.api.PoiRateConfig
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class PoiSpuRateListViewModel :
    JediViewModel<PoiSpuRateListState>() {

    private val api = PoiSpuRateListRepository()

    private class FetchRateListAction(
        val model: PoiSpuRateListViewModel,
        val isLoadMore: Boolean,
        val callback: RateListCallback
    ) : (PoiSpuRateListState) -> Unit {

        override fun invoke(state: PoiSpuRateListState) {
            // Load-more reads cursor and page from the stored payload, so it needs an earlier
            // successful load. A refresh starts at cursor 0, page 1.
            val cursor = if (isLoadMore) state.listState.payload!!.cursor else 0L
            val page = if (isLoadMore) state.listState.payload!!.page else 1
            model.api
                .fetchPoiSpuRateList(state.poiId, state.spuId, cursor, 20, page, state.rateAwemeType)
                .subscribe(RateListSuccessConsumer(this), RateListErrorConsumer(this))
        }

    }

    private class RateListSuccessConsumer(
        private val action: FetchRateListAction
    ) : Consumer<PoiRateAwemeResponse> {
        override fun accept(resp: PoiRateAwemeResponse) {
            if (resp.poiRateList.isNotEmpty()) {
                // 如果最后一个item的aweme为null, 说明一屏item已经加载完，没有下一页一屏了
                if (resp.poiRateList.last().aweme == null) {
                    resp.hasMore = 0
                }
            }
            // The callback is told before setState is called with the merged list. In the page
            // path, this is also when the raw response is stored and the rows are emitted.
            action.callback.onSuccess(resp)
            action.model.setState(RateListUpdateAction(action, resp))
        }
    }

    private class RateListErrorConsumer(
        private val action: FetchRateListAction
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            action.callback.onError(throwable)
        }

    }

    private class RateListUpdateAction(
        private val action: FetchRateListAction,
        private val resp: PoiRateAwemeResponse
    ) : (PoiSpuRateListState) -> PoiSpuRateListState {
        override fun invoke(state: PoiSpuRateListState): PoiSpuRateListState {
            val list = ArrayList<PoiRateConfig>()
            // In the page path the emitter already converted this same response, so the identity
            // cache returns the identical rows. Without that cache, hasDivision would already be
            // true and the division row would be dropped.
            val data = action.model.convertRates(resp, !action.isLoadMore)
            if (action.isLoadMore) {
                // Load-more appends the new rows to the current list, while a first page replaces
                // it.
                list.addAll(state.listState.list)
                list.addAll(data)
            } else {
                list.addAll(data)
            }
            // hasMore is true only when the response's hasMore is exactly 1, which is 0 after the
            // consumer found a last rate with no aweme.
            return state.copy(listState = state.listState.copy(
                payload = RateListPayload(resp.hasMore == 1, resp.cursor, resp.itemHasMore),
                list = list
            ))
        }
    }

    interface RateListCallback {
        fun onSuccess(data: PoiRateAwemeResponse)
        fun onError(throwable: Throwable)
    }

    /**
     * Keeps the whole latest response in state, separate from the rows.
     */
    private class SetRateResponseAction(
        private val resp: PoiRateAwemeResponse
    ) : (PoiSpuRateListState) -> PoiSpuRateListState {
        override fun invoke(state: PoiSpuRateListState): PoiSpuRateListState =
            state.copy(poiRateAwemeResponse = resp)
    }

    /**
     * Lets the middleware write its list state straight into listState.
     */
    private object SetRateListStateAction :
        (PoiSpuRateListState, ListState<PoiRateConfig, RateListPayload>) -> PoiSpuRateListState {
        override fun invoke(state: PoiSpuRateListState, listState: ListState<PoiRateConfig, RateListPayload>): PoiSpuRateListState {
            return state.copy(listState = listState)
        }
    }

    /**
     * Pages the list for the rating page: each load runs FetchRateListAction, whose update keeps
     * the list, so the middleware only tracks the load states and payload.
     */
    val listMiddleware = ListMiddleware<PoiSpuRateListState, PoiRateConfig, RateListPayload>(
        { state -> page(state, false) }, { state -> page(state, true) }, KeepList, KeepList)

    /**
     * The last response and its rows, compared by identity so that converting the same response
     * twice gives the same rows.
     */
    private var lastResponse: PoiRateAwemeResponse? = null
    private var lastRows: List<PoiRateConfig> = emptyList()
    /**
     * Stays true across pages, so only one division row appears until a refresh.
     */
    private var hasDivision = false

    override fun initialState() = PoiSpuRateListState()

    /**
     * Adds the middleware, then binds it to listState through SetRateListStateAction.
     */
    override fun cF_() {
        addMiddleware(listMiddleware)
        listMiddleware.a(ListStateProperty, SetRateListStateAction)
    }

    fun loadFirstPage() = listMiddleware.refresh()

    fun loadMore() = listMiddleware.loadMore()

    /** Loads the first or the next page for the video detail page's list model. */
    fun fetch(isLoadMore: Boolean, callback: RateListCallback) = withState(FetchRateListAction(this, isLoadMore, callback))

    /**
     * Wraps one fetch as an Observable. On success it stores the response, emits the rows with a
     * payload and completes, and an error goes to the emitter.
     */
    private fun page(state: PoiSpuRateListState, isLoadMore: Boolean): Observable<Pair<List<PoiRateConfig>, RateListPayload>> =
        Observable.create { emitter ->
            FetchRateListAction(this, isLoadMore, object : RateListCallback {
                override fun onSuccess(data: PoiRateAwemeResponse) {
                    setState(SetRateResponseAction(data))
                    emitter.onNext(convertRates(data, !isLoadMore) to RateListPayload(data.hasMore == 1, data.cursor, data.itemHasMore))
                    emitter.onComplete()
                }

                override fun onError(throwable: Throwable) = emitter.onError(throwable)
            }).invoke(state)
        }

    /**
     * The rows of a page: ratings with a video (rateVersion 0), then ratings without one (1), the
     * first of which is preceded once by a division row (2) counting them. A refresh starts over.
     * The same page converts to the same rows.
     */
    fun convertRates(resp: PoiRateAwemeResponse, isRefresh: Boolean): List<PoiRateConfig> {
        if (resp === lastResponse) return lastRows
        if (isRefresh) hasDivision = false
        val rows = ArrayList<PoiRateConfig>()
        for (rate in resp.poiRateList) {
            // For example, rates [A with video, B without, C without] give rows [A as 0, division
            // 2, B as 1, C as 1]. A next page [D without] then gives only [D as 1].
            if (rate.aweme == null && !hasDivision) {
                hasDivision = true
                // The division row carries the response's noAwemeRateCount in rateType.
                rows.add(PoiRateConfig().apply { rateVersion = 2; rateType = resp.noAwemeRateCount })
            }
            rows.add(PoiRateConfig().apply { rateVersion = if (rate.aweme != null) 0 else 1; rateStruct = rate })
        }
        lastResponse = resp
        lastRows = rows
        return rows
    }

    /**
     * Ignores the page, so the list itself changes only through RateListUpdateAction.
     */
    private object KeepList : (List<PoiRateConfig>, List<PoiRateConfig>) -> List<PoiRateConfig> {
        override fun invoke(old: List<PoiRateConfig>, page: List<PoiRateConfig>) = old
    }
}
