/*
 * Loads one seed's videos in pages of 20 from AnchorVideosRepository and keeps them, with a paging
 * payload, in AnchorVideosState.videos. The ListMiddleware's refresh and load-more lambdas map
 * each response through RefreshMapper or PageMapper into a list and payload pair, which
 * StateReducer copies into the state. RefreshCallback instead fetches directly, handles the result
 * on the main thread and writes list and payload itself. Both paths store the request offset plus
 * 20, which later loads read back from payload.c.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.r
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.repository.AnchorVideosRepository
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class AnchorVideosModel : JediViewModel<AnchorVideosState>() {
    // The outer part of the seed page's video tab model (its nested parts follow): the tab's paged
    // videos of one seed.

    private val repositoryLazy = lazy(LazyThreadSafetyMode.NONE, RepositoryProvider)

    /**
     * Created through RepositoryProvider on the first call and reused afterwards; NONE mode takes
     * no lock.
     */
    fun repository(): AnchorVideosRepository = repositoryLazy.value

    val listMiddleware: ListMiddleware<AnchorVideosState, Aweme, r> = ListMiddleware(
        { s -> repository().fetchAnchorVideos(s.tabId, s.seedId, 0, 20).map(RefreshMapper.instance).toObservable() },
        { s ->
            val offset = s.videos.payload.c
            repository().fetchAnchorVideos(s.tabId, s.seedId, offset, 20).map(PageMapper(offset)).toObservable()
        }
    )

    override fun initialState(): AnchorVideosState = AnchorVideosState()

    override fun cF_() {
        super.cF_()
        // bindState routes the middleware's list state into videos through StateReducer before
        // addMiddleware registers it.
        listMiddleware.bindState(AnchorVideosState::videos, StateReducer)
        addMiddleware(listMiddleware)
    }

    companion object StateReducer : (AnchorVideosState, ListState<Aweme, r>) -> AnchorVideosState {
        override fun invoke(s: AnchorVideosState, p: ListState<Aweme, r>) = s.copy(videos = p)
    }

    object RepositoryProvider : () -> AnchorVideosRepository {
        override fun invoke() = AnchorVideosRepository()
    }

    class RefreshCallback(
        private val model: AnchorVideosModel,
        private val refresh: Boolean,
        private val callback: (Any?) -> Unit
    ) : (AnchorVideosState) -> Unit {
        override fun invoke(s: AnchorVideosState) {
            // A refresh restarts at 0 and discards the old list; otherwise paging continues from
            // payload.c.
            val offset = if (refresh) 0 else s.videos.payload.c
            model.repository().fetchAnchorVideos(s.tabId, s.seedId, offset, 20)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    {
                        // Append the fetched page (a refresh replaces the list) and move the cursor one page forward
                        model.setState {
                            val videos = this.videos
                            val list = if (refresh) mutableListOf<Aweme>() else this.videos.list.toMutableList()
                            list.addAll(it.awemeList)
                            this.copy(videos = videos.copy(list = list, payload = r(it.hasMore, offset + 20)))
                        }
                        callback(it)
                    },
                    {
                        // A failure passes the throwable to the same callback and leaves the state
                        // unchanged.
                        callback(it)
                    })
        }
    }

    class RefreshMapper : Function<AnchorVideosResponse, Pair<List<Aweme>, r>> {
        override fun apply(it: AnchorVideosResponse): Pair<List<Aweme>, r> =
            it.awemeList to r(it.hasMore, 20)

        companion object {
            // It holds no state, so the refresh lambda reuses this one instance.
            val instance = RefreshMapper()
        }
    }

    class PageMapper(private val offset: Int) : Function<AnchorVideosResponse, Pair<List<Aweme>, r>> {
        override fun apply(it: AnchorVideosResponse): Pair<List<Aweme>, r> =
            it.awemeList to r(it.hasMore, offset + 20)
    }
}
