/*
 * Loads a compilation's videos a page at a time through the mix API. It keeps them in
 * MixDetailState.listState, with the first loaded position and whether later videos remain.
 * refresh() and loadMore() record the kind of load in pullType, then run the list middleware,
 * which calls one of its two loaders, merges the page and writes the state back through the
 * binding below. mixId and startCursor are read only when a load runs, so they must be set before
 * the first one.
 */
package com.ss.android.ugc.aweme.mix

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.MiddlewareBinding
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.google.gson.annotations.SerializedName
import com.ss.android.api.ApiConfig
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Pages a compilation's videos from a starting position: refreshing loads the page before the
 * first video loaded (the first time, the page at the start), loading more the page after the last.
 */
class MixDetailViewModel : JediViewModel<MixDetailState>() {
    interface MixApi {
        @GET("/aweme/v1/mix/aweme/")
        fun mixVideos(@Query("mix_id") mixId: String?, @Query("cursor") cursor: Int, @Query("count") count: Int): Observable<MixVideosResponse>
    }

    class MixVideosResponse : BaseResponse() {
        @SerializedName("aweme_list")
        var awemeList: List<Aweme>? = null
        @SerializedName("cursor")
        var cursor: Int = 0
        @SerializedName("has_more")
        var hasMore: Boolean = false
    }

    var mixId: String? = null
    var startCursor = 0

    private val api: MixApi = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
        .createNewRetrofit(ApiConfig.API_HOST).create(MixApi::class.java)

    /**
     * Earlier pages go in front of the list and later ones after it. A later page asks from cursor
     * plus the loaded count and keeps the old cursor, since the list still starts there: cursor 15
     * with 20 loaded asks from 35.
     */
    val listLoader = ListMiddleware<MixDetailState, Aweme, ListState2>(
        { state ->
            val list = state.listState
            // An earlier page ends where the list starts and keeps the known hasMore: cursor 25
            // asks 10 from 15, cursor 4 asks 4 from 0, and that start becomes the new cursor.
            if (list.list.isEmpty()) page(startCursor, PAGE_SIZE, null)
            else page(maxOf(0, list.payload.cursor - PAGE_SIZE), minOf(PAGE_SIZE, list.payload.cursor), list.payload.hasMore)
        },
        { state -> page(state.listState.payload.cursor + state.listState.list.size, PAGE_SIZE, null).map { it.first to ListState2(it.second.hasMore, state.listState.payload.cursor) } },
        { old, page -> page + old },
        { old, page -> old + page })

    /** A page from cursor; hasMore null takes the server's (for a later page), else it stays as given. */
    private fun page(cursor: Int, count: Int, hasMore: Boolean?): Observable<Pair<List<Aweme>, ListState2>> =
        api.mixVideos(mixId, cursor, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
            // A nonzero status fails the load with the server's message; a missing list counts as
            // an empty page.
            if (it.status_code != 0) throw IllegalStateException(it.status_msg)
            (it.awemeList ?: emptyList()) to ListState2(hasMore ?: it.hasMore, cursor)
        }

    fun refresh() {
        // Set before the load, so subscribers can tell which way it goes.
        setState { copy(pullType = 1) }
        listLoader.refresh()
    }

    fun loadMore() {
        setState { copy(pullType = 2) }
        listLoader.loadMore()
    }

    override fun initialState() = MixDetailState()

    companion object {
        const val PAGE_SIZE = 10
    }
}

/** Keeps the list middleware's state in listState (found by name by JediViewModel's binders). */
class MixDetailViewModel_MiddlewareBinding : MiddlewareBinding<MixDetailState, MixDetailViewModel> {
    override fun binding(model: MixDetailViewModel) {
        model.listLoader.bindState(MixDetailState::listState) { state, list -> state.copy(listState = list) }
        model.addMiddleware(model.listLoader)
    }
}
