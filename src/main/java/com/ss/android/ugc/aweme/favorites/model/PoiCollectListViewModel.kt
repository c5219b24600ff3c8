/*
 * Loads the collected places list page by page for a JediViewModel. Refresh asks for cursor 0, and
 * load-more asks from the cursor stored in the state's payload. Both go through page, which calls
 * the collect list endpoint and turns each response into rows plus a payload of has_more and the
 * next cursor. The binding class below attaches listLoader to the state's listState field and
 * registers it as middleware.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.Payload
import com.ss.android.api.ApiConfig
import com.ss.android.ugc.aweme.favorites.adapter.PoiCollectItem
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/** Pages the user's collected places, PAGE_SIZE at a time (listLoader refreshes and loads more). */
class PoiCollectListViewModel : JediViewModel<PoiCollectListState>() {
    interface PoiCollectApi {
        @GET("/aweme/v1/poi/collect/list/")
        fun collectList(@Query("cursor") cursor: Int, @Query("count") count: Int): Observable<PoiCollectListResponse>
    }

    /** Whether a first page has arrived, and whether the last refresh worked. */
    var loaded = false
    var refreshSucceeded = true

    /**
     * The API is created once for each view model instance, against the host from ApiConfig.
     */
    private val api: PoiCollectApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(ApiConfig.API_HOST).create(PoiCollectApi::class.java)

    val listLoader = ListMiddleware<PoiCollectListState, PoiCollectItem, Payload>(
            { page(0) },
            { page(it.listState.payload.cursor) })

    /**
     * The request runs on an io thread and the mapping runs on the main thread. A missing
     * collection list becomes an empty page, not an error.
     */
    private fun page(cursor: Int): Observable<Pair<List<PoiCollectItem>, Payload>> =
            api.collectList(cursor, PAGE_SIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
                // A non-zero status_code is thrown, so the stream fails with status_msg as its
                // message instead of producing a page.
                if (it.status_code != 0) throw IllegalStateException(it.status_msg)
                (it.collections ?: emptyList()).map { c -> PoiCollectItem.of(c) } to Payload(it.hasMore, it.cursor)
            }

    override fun initialState() = PoiCollectListState()

    companion object {
        const val PAGE_SIZE = 10
    }
}

/** Keeps the list middleware's state in listState (found by name by JediViewModel's binders). */
class PoiCollectListViewModel_MiddlewareBinding : com.bytedance.jedi.arch.MiddlewareBinding<PoiCollectListState, PoiCollectListViewModel> {
    override fun binding(model: PoiCollectListViewModel) {
        // This writes each list update from listLoader back by copying the state with the new
        // listState.
        model.listLoader.bindState(PoiCollectListState::listState) { state, list -> state.copy(listState = list) }
        model.addMiddleware(model.listLoader)
    }
}
