/*
 * Drives the store page's promotion list. ListViewModel runs refreshAction and loadMoreAction to
 * produce each page, while fetchPromotions(requestParam) and fetchShopGuide return Singles for
 * one-off loads. Every promotion fetch goes through the repository, then attachVideoData, then
 * StorePromotionsTransformer. The request params object held in state is mutated in place (cursor,
 * column, sort) before requests, so a sort set by setSortColumn is carried into the next refresh
 * or page.
 */
package com.bytedance.android.shopping.store

import com.bytedance.android.ec.core.video.VideoPreloadManager
import com.bytedance.android.shopping.event.EventBuilder
import com.bytedance.android.shopping.store.dto.PromotionItem
import com.bytedance.android.shopping.store.repository.StoreRepository
import com.bytedance.android.shopping.store.repository.api.StoreRequestParam
import com.bytedance.android.shopping.store.repository.model.ShopGuideItem
import com.bytedance.android.shopping.store.repository.model.StorePromotionsState
import com.bytedance.android.shopping.store.repository.model.StorePromotionsTransformer
import com.bytedance.android.shopping.store.repository.response.PromotionListResponse
import com.bytedance.jedi.arch.ext.list.ListViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StoreModel : ListViewModel<PromotionItem, PromotionListConfig, StorePromotionListState>() {

    val repository = StoreRepository()

    override fun initialState(): StorePromotionListState {
        return StorePromotionListState()
    }

    /**
     * Network and video steps run on io, and the result switches to the main thread before
     * WrapPromotionResult builds the StorePromotionsState. Single.fromObservable signals an error
     * if the chain emits no item or more than one.
     */
    fun fetchPromotions(requestParam: StoreRequestParam): Single<StorePromotionsState> {
        return Single.fromObservable(repository
            .fetchPromotions(requestParam)
            .flatMap { attachVideoData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(WrapPromotionResult)
        )
    }

    /**
     * Collects the non-null lastAwemeId values and asks the video service for their data, pairing
     * its Boolean result with the response. VideoFetchFallback turns a failed video fetch into
     * false, so the promotion load still succeeds. Example: ids X, null, Y are fetched as [X, Y].
     * All null ids, or no promotions, yield (response, false) with no video call.
     */
    fun attachVideoData(responseDTO: PromotionListResponse): Observable<Pair<PromotionListResponse, Boolean>> {
        val ids = responseDTO.promotions?.mapNotNull {
            it.lastAwemeId
        }
        // Only fetch video data when at least one promotion has a video id
        return if (ids != null && ids.isNotEmpty()) {
            VideoPreloadManager.getVideoService().fetchVideoData(ids)
                .onErrorResumeNext(VideoFetchFallback)
                .flatMap {
                    // Zipping two one-item sources emits exactly one (response, flag) pair per
                    // flag emitted.
                    Observable.zip(Observable.just(responseDTO), Observable.just(it), PairVideoData)
                }
        } else {
            Observable.just(responseDTO to false)
        }
    }

    /**
     * Writes column and sort into the existing request params object, then sets state with that
     * same object. Nothing is fetched here; the change applies to the next request built from
     * state.
     */
    fun setSortColumn(columnId: String, columnSort: Int) {
        withState { state ->
            val requestParam = state.requestParam
            requestParam.columnId = columnId
            requestParam.sort = columnSort.toLong()
            setState {
                copy(
                    requestParam = requestParam
                )
            }
        }
    }

    /**
     * Fetches the shop guide on io, then maps it on the main thread to a ShopGuideItem via
     * ShopGuideMapper.
     */
    fun fetchShopGuide(requestParam: StoreRequestParam): Single<ShopGuideItem> {
        return Single.fromObservable(repository
            .fetchUserProperty(requestParam))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(ShopGuideMapper)
    }

    /**
     * Refresh step: sets the cursor to 0 and fetches the first page. It returns the promotions
     * with a config whose cursor equals the page size, e.g. 20 items with hasMore true gives
     * (items, config(true, 20)). It also stores the page in state.response; since both schedulers
     * are io, that setState runs off the main thread.
     */
    fun refreshAction(): (StorePromotionListState) -> Observable<Pair<List<PromotionItem>, PromotionListConfig>> =
        { state ->
            val requestParam = state.requestParam
            requestParam.cursor = 0
            repository.fetchPromotions(requestParam)
                .flatMap { attachVideoData(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { (response, updateAwemeData) ->
                    val storePromotions =
                       StorePromotionsTransformer.transformFromStorePromotionsResponseDTO(
                           StorePromotionsState(), response)
                    setState { copy(
                        response = storePromotions
                    ) }
                    storePromotions.promotions to PromotionListConfig(storePromotions.hasMore, storePromotions.promotions.size)
                }
        }

    /**
     * Load-more step. It expects the substate payload to hold a PromotionListConfig, since the
     * cast throws ClassCastException otherwise. The request cursor is taken from that config.
     */
    fun loadMoreAction(): (StorePromotionListState) -> Observable<Pair<List<PromotionItem>, PromotionListConfig>> =
        { state ->
            val requestParam = state.requestParam
            val cur = state.substate.payload as PromotionListConfig
            requestParam.cursor = cur.cursor.toLong()
            repository.fetchPromotions(requestParam)
                .flatMap {
                    attachVideoData(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { (response, updateVideoData) ->
                    val storePromotions =
                        StorePromotionsTransformer.transformFromStorePromotionsResponseDTO(
                            StorePromotionsState(), response)
                    setState { copy(
                        response = storePromotions
                    ) }
                    // An empty page ends paging and keeps the cursor: cursor 20 with 0 items gives
                    // (false, 20). A page of 10 with hasMore true gives (true, 30).
                    val listConfig = if (storePromotions.promotions.isEmpty())
                        PromotionListConfig(false, cur.cursor)
                    else
                        PromotionListConfig(
                            storePromotions.hasMore,
                            cur.cursor + storePromotions.promotions.size
                        )
                    storePromotions.promotions to listConfig
                }
        }

    /** Reports a failed call of the shop's API at apiPath, with its status code (null: no answer). */
    fun reportApiError(code: Int?, apiPath: String) {
        EventBuilder()
            .setErrorCode(code)
            .setErrorType("api_error")
            .setApiPath(apiPath)
            .send()
    }

    /**
     * Seeds the list with promotions the page already holds (from the state's response); paging
     * goes on after them.
     */
    fun fetchPromotions(promotions: List<PromotionItem>) {
        // Rebuilds params and paging config from the state's own values through
        // ApplyPromotionResponse, so load-more resumes at a cursor equal to the number of
        // promotions in state.response. The second setState then puts the given list into the
        // substate.
        withState { state ->
            setState(ApplyPromotionResponse(state.requestParam, state.storeParam, state.response))
        }
        setState { copy(substate = substate.copy(list = promotions)) }
    }

    companion object {

        /**
         * Lets Java callers log an API error without a model instance; it records a message in
         * place of an API path.
         */
        @JvmStatic
        fun logApiError(errorCode: Int?, errorMessage: String?) {
            EventBuilder()
                .setErrorCode(errorCode)
                .setErrorType("api_error")
                .setErrorMessage(errorMessage)
                .send()
        }
    }
}
