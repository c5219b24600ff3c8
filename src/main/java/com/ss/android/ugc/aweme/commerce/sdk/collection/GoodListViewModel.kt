/*
 * Runs the willing-goods list state on a ListMiddleware that gets two loaders. Refresh requests
 * cursor 0 and load-more requests the stored cursor. Each asks CollectionGoodModel for 20 items
 * with the stored score and maps the response to the items plus a new GoodListPayload. bind,
 * called from cF_ after the superclass call, ties the middleware's output to
 * GoodListState.listState through StateReducer. ensureRefreshed triggers the first refresh once,
 * while reset installs a default state and refreshes again. A supported PatchProxy result makes a
 * method return early with that result.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.u
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable

class GoodListViewModel : JediViewModel<GoodListState>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val repo = CollectionGoodModel()
    val middleware: ListMiddleware<GoodListState, CollectionGood, GoodListPayload>
    /**
     * Set to true each time the refresh loader runs; this class never sets it to false.
     */
    var refreshing: Boolean = true

    var firstLoad: Boolean = true

    private var refreshStarted = false

    init {
        middleware = ListMiddleware(
            {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 67494)
                if (proxyResult.isSupported) {
                    return@ListMiddleware proxyResult.result as Observable<Pair<List<CollectionGood>, GoodListPayload>>
                }
                refreshing = true
                val payload = it.listState.payload
                // Refresh always starts at 0, so the refreshed payload's cursor is always 20, even
                // if fewer items come back.
                val refreshCursor = 0
                // The request still sends the score held in the current payload rather than 0;
                // reset clears it beforehand by installing a default state.
                repo.fetchGoodList(0, 20, payload.score).map {
                    val mapResult = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 67493)
                    if (mapResult.isSupported) {
                        return@map mapResult.result as Pair<List<CollectionGood>, GoodListPayload>
                    }
                    var data = it.willingList
                    // Example: 20 items with hasMore true and a last score of 57 give payload
                    // (true, 20, 57); a null score on the last item becomes 0.
                    val payload = if(it.hasWillingGoods()) {
                        GoodListPayload(
                            it.hasMore,
                            refreshCursor + 20,
                            it.willingList.last().score ?: 0
                        )
                    } else {
                        // Without willing goods, hasMore is forced to false so load-more stops;
                        // the score comes from the last item if there is one, else 0.
                        GoodListPayload(
                            false,
                            refreshCursor + 20,
                            if(it.willingList.isNotEmpty()) it.willingList.last().score ?: 0 else 0
                        )
                    }
                    data to payload
                }
            },
            {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 67496)
                if (proxyResult.isSupported) {
                    return@ListMiddleware proxyResult.result as Observable<Pair<List<CollectionGood>, GoodListPayload>>
                }
                val payload = it.listState.payload
                val loadMoreCursor = payload.c
                // Same mapping as refresh but offset from the requested cursor: requesting at 40
                // stores cursor 60 whether 20 or 3 items arrive.
                repo.fetchGoodList(loadMoreCursor, 20, payload.score).map {
                    val mapResult = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 67495)
                    if (mapResult.isSupported) {
                        return@map mapResult.result as Pair<List<CollectionGood>, GoodListPayload>
                    }
                    var data = it.willingList

                    val payload = if (it.hasWillingGoods()) {
                        GoodListPayload(
                            it.hasMore,
                            loadMoreCursor + 20,
                            it.willingList.last().score ?: 0
                        )
                    } else {
                        GoodListPayload(
                            false,
                            loadMoreCursor + 20,
                            if(it.willingList.isNotEmpty()) it.willingList.last().score ?: 0 else 0
                        )
                    }
                    data to payload
                }
            },
            PageReducer(this),
            NoOpReducer
        )
    }

    /**
     * Replaces listState with the list state the middleware produces, copying the rest of
     * GoodListState.
     */
    private object StateReducer : (GoodListState, ListState<CollectionGood, GoodListPayload>) -> GoodListState {
        override fun invoke(
            state: GoodListState,
            listState: ListState<CollectionGood, GoodListPayload>
        ): GoodListState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state, listState), this, changeQuickRedirect, false, 67492)
            return if (result.isSupported) {
                result.result as GoodListState
            } else state.copy(listState = listState)
        }
    }

    /**
     * Discards the current state entirely, so paging restarts with hasMore false, cursor 0 and
     * score 0.
     */
    private object ResetReducer : (GoodListState) -> GoodListState {
        override fun invoke(state: GoodListState): GoodListState {
            val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67499)
            return if (result.isSupported) {
                result.result as GoodListState
            } else GoodListState()
        }
    }

    /**
     * Only the first call triggers a refresh; later calls return at once, including calls after
     * reset.
     */
    fun ensureRefreshed() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 67503).isSupported) {
            return
        }
        if(!refreshStarted) {
            refreshStarted = true
            middleware.refresh()
        }
    }

    /** Drops the loaded list and loads it again from the first page. */
    fun reset() {
        // The state must be reset before refresh, since the refresh loader reads payload.score
        // from the current state.
        setState(ResetReducer)
        middleware.refresh()
    }

    override fun a(): ab {
        val result = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 67500)
        return if (result.isSupported) {
            result.result as GoodListState
        } else GoodListState()
    }

    override fun cF_() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 67502).isSupported) {
            return
        }
        super.cF_()
        bind()
    }

    private fun bind() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 67501).isSupported) {
            return
        }
        // Each list state the middleware produces is written into listState through StateReducer.
        middleware.a(GoodListState::listState, StateReducer)
        a(middleware as u<GoodListState>)
    }
}
