/*
 * Drives a paged list of Promotion items for a tab and seed. The middleware's first lambda
 * requests from 0, the second continues from the cursor kept in state, and both ask for
 * DEFAULT_PAGE_COUNT items. Each response is paired with hasMore and the next cursor. StateReducer
 * folds the list state back into AnchorCommodityState once cF_ registers it. The repository is
 * built lazily per model instance and is used by both loads and by onCleared.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.model

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ext.list.ListMiddleware
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.q
import com.bytedance.jedi.arch.ext.list.r
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.repository.CommodityRepository
import com.ss.android.ugc.aweme.commerce.sdk.seeding.commodities.response.AnchorCommodityResponse
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import io.reactivex.Single
import io.reactivex.functions.Function

class AnchorCommodityModel : JediViewModel<AnchorCommodityState>() {

    override fun a(): AnchorCommodityState {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69402)
        return if (result.isSupported) result.result as AnchorCommodityState else AnchorCommodityState()
    }

    /**
     * The refresh lambda ignores any cursor in state and always starts at 0, so a refresh restarts
     * paging from the first page.
     */
    val listMiddleware: ListMiddleware<AnchorCommodityState, Promotion, r> = ListMiddleware(
            { state ->
                repository.loadCommodities(state.tabId, state.seedId, 0, DEFAULT_PAGE_COUNT).map(InitialPageMapper).toObservable()
            },
            { state -> loadMore(state).toObservable() },
            q.a(),
            q.b()
    )

    // The next page starts one page after the current cursor
    private fun loadMore(state: AnchorCommodityState): Single<Pair<List<Promotion>, r>> {
        // Worked case: after the first page the cursor read back is 20, so this requests from 20
        // and stores 40; the step is fixed at the page size whatever number of promotions the
        // response holds.
        val cursor = state.promotions.payload.c
        return repository.loadCommodities(state.tabId, state.seedId, cursor, DEFAULT_PAGE_COUNT).map {
            it.promotions to r(it.hasMore, cursor + DEFAULT_PAGE_COUNT)
        }
    }

    override fun cF_() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69404).isSupported) {
            return
        }
        // The base setup runs before the middleware is wired, and the reducer is attached for the
        // promotions property before the middleware itself is passed to a.
        super.cF_()
        listMiddleware.a(AnchorCommodityState::promotions, StateReducer)
        a(listMiddleware)
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69403).isSupported) {
            return
        }
        super.onCleared()
        // Reading repository goes through the lazy getter, so a model whose list never loaded
        // creates its repository at this point.
        repository.bc_()
    }

    private object RepositoryFactory : () -> CommodityRepository {
        override fun invoke(): CommodityRepository {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69398)
            if (result.isSupported) {
                return result.result as CommodityRepository
            }
            return CommodityRepository()
        }

        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private object StateReducer : (AnchorCommodityState, ListState<Promotion, r>) -> AnchorCommodityState {
        override fun invoke(state: AnchorCommodityState, listState: ListState<Promotion, r>): AnchorCommodityState {
            val result = PatchProxy.proxy(arrayOf(state, listState), this, quickRedirect, false, 69401)
            return if (result.isSupported) {
                result.result as AnchorCommodityState
            } else {
                // A data-class copy with one positional argument replaces only the first
                // constructor property of the state; tabId, seedId and the other fields carry over
                // unchanged.
                state.copy(listState)
            }
        }

        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    // Maps the first page; the next cursor is one page in
    private object InitialPageMapper : Function<AnchorCommodityResponse, Pair<List<Promotion>, r>> {
        override fun apply(t: AnchorCommodityResponse): Pair<List<Promotion>, r> {
            val result = PatchProxy.proxy(arrayOf(t), this, quickRedirect, false, 69395)
            return if (result.isSupported) {
                result.result as Pair<List<Promotion>, r>
            } else {
                t.promotions to r(t.hasMore, DEFAULT_PAGE_COUNT)
            }
        }

        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * NONE mode adds no locking, so the first access to repository must not race across threads.
     */
    private val repositoryLazy = lazy(
            LazyThreadSafetyMode.NONE, RepositoryFactory
    )

    val repository: CommodityRepository
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 69406)
            return if (result.isSupported) result.result as CommodityRepository else repositoryLazy.value
        }

    companion object {
        @JvmField
        var quickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Page size for every request and the fixed step by which the cursor advances.
         */
        private const val DEFAULT_PAGE_COUNT = 20
    }
}
