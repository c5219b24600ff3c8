/*
 * Drives a paged store list of Promotion items: the refresh and load-more overrides build reactive
 * pipelines that fetch a promotion page from StoreRepository, map it with StorePromotionsMapper
 * and emit the list with a StoreListConfig. That StoreListConfig holds a has-more flag and the
 * next cursor. The storeOptimizationEnabled flag picks one of two paths throughout: either the
 * page is emitted at once while prefetchAwemes fetches missing video details in the background, or
 * the page waits for loadPromotionDetails to batch-fetch them first. In both paths the details
 * become cached Aweme objects through AwemeHelper.buildAweme. Every method first calls
 * PatchProxy.proxy and, when the result reports isSupported, returns or skips in its place.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.os.SystemClock
import com.bytedance.ies.abmock.ABManager
import com.bytedance.jedi.arch.ext.list.ListViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.ab.StoreOptimizationAB
import com.ss.android.ugc.aweme.commerce.sdk.cache.AwemeHelper
import com.ss.android.ugc.aweme.commerce.sdk.events.EventBuilder
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.StoreRepository
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.api.StoreRequestParam
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model.PromotionList
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StoreLinkInfo
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StorePromotions
import com.ss.android.ugc.aweme.commerce.sdk.store.repository.model2.StorePromotionsMapper
import com.ss.android.ugc.aweme.commerce.service.models.Promotion
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 橱窗页面的 Model，主要是处理和数据的交互
 */
class StoreModel : ListViewModel<Promotion, StoreListConfig, StorePromotionListState>() {

    /**
     * Source of every network call here: the promotion page, the batch video details and the user
     * property.
     */
    @JvmField
    val repository = StoreRepository()
    /**
     * True only when the store_page_optimization_ab value equals 1; as a val it is read once at
     * construction, so a later change applies only to a newly created model.
     */
    @JvmField
    val storeOptimizationEnabled =
        ABManager.getInstance()
            .getIntValue(StoreOptimizationAB::class.java, true, "store_page_optimization_ab", 31744, 0) == 1

    /**
     * Guards onReachedEnd against starting a second load-more. It is cleared after a
     * load-more page has been mapped or the load-more request fails.
     */
    @JvmField
    var isLoadingMore = false

    /**
     * 初始状态
     */
    override fun a(): StorePromotionListState {
        // When the proxy result isSupported its value is cast and returned; otherwise a default
        // StorePromotionListState is the starting state.
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 69949)
        return if (patchResult.isSupported) {
            patchResult.result as StorePromotionListState
        } else {
            StorePromotionListState()
        }
    }

    /**
     * 加载指定视频详情列表
     */
    fun loadPromotionDetails(responseDTO: PromotionList): Observable<Pair<PromotionList, BatchDetailList>> {
        val patchResult = PatchProxy.proxy(arrayOf(responseDTO), this, patchRedirect, false, 69956)
        return if (patchResult.isSupported) {
            patchResult.result as Observable<Pair<PromotionList, BatchDetailList>>
        } else {
            // 收集未缓存的视频 id
            val ids = responseDTO.promotions?.asSequence()?.map { it.lastAwemeId }
                ?.filter { !it.isNullOrEmpty() && AwemeHelper.getAweme(it) == null }?.map { it!! }?.toList()
            // 存在需要批量查询的视频，拉取视频详情
            if (ids != null && ids.isNotEmpty()) {
                // Example: with three promotions whose lastAwemeId is null, already cached and
                // uncached, ids holds one id and a single batch request is made; the zip below
                // pairs the unchanged responseDTO with whatever list comes back.
                repository.fetchVideosDetail(ids)
                    .onErrorResumeNext(Function<Throwable, ObservableSource<BatchDetailList>> {
                        // A failed detail fetch is replaced by an empty BatchDetailList, so the
                        // promotion page still emits and callers simply find no items to build.
                        Observable.just(BatchDetailList())
                    }).flatMap { detailList ->
                        // 合并橱窗和视频数据
                        Observable.zip(
                            Observable.just(responseDTO),
                            Observable.just(detailList),
                            BiFunction { dto, list ->
                                dto to list
                            }
                        )
                    }
            } else {
                // 无需查询视频，直接返回空的视频列表
                Observable.just(responseDTO to BatchDetailList())
            }
        }
    }

    /**
     * 请求橱窗
     */
    fun requestStore(requestParam: StoreRequestParam): Single<StorePromotions> {
        val patchResult = PatchProxy.proxy(arrayOf(requestParam), this, patchRedirect, false, 69957)
        return if (patchResult.isSupported) {
            patchResult.result as Single<StorePromotions>
        } else {
            // Captured when requestStore is called, not when the returned Single is subscribed, so
            // apiDuration also counts any delay before subscription.
            val beginTime = SystemClock.uptimeMillis()
            if (storeOptimizationEnabled) {
                // Optimized path: the page is mapped as soon as it arrives on the main thread;
                // prefetchAwemes starts the detail fetch separately and does not delay the emitted
                // StorePromotions.
                Single.fromObservable(repository.fetchPromotions(requestParam)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { dto ->
                        c {
                            // The lambda writes the elapsed milliseconds into the current
                            // storeParam object and returns a copy holding it; e.g. beginTime 1000
                            // and arrival at 1350 give apiDuration 350.
                            storeParam.apiDuration = SystemClock.uptimeMillis() - beginTime
                            copy(storeParam = storeParam)
                        }
                        prefetchAwemes(dto)
                        Observable.just(StorePromotionsMapper.toStorePromotions(StorePromotions(), dto))
                    })
            } else {
                // Non-optimized path: details are fetched on the io scheduler before switching to
                // the main thread, so apiDuration here also includes the batch detail request.
                Single.fromObservable(repository.fetchPromotions(requestParam)
                    .flatMap { responseDTO ->
                        loadPromotionDetails(responseDTO)
                    }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        c {
                            storeParam.apiDuration = SystemClock.uptimeMillis() - beginTime
                            copy(storeParam = storeParam)
                        }

                        // 本地缓存手动构建 Aweme
                        it.second.items?.forEach {item ->
                            AwemeHelper.buildAweme(item)
                        }

                        // Only the promotion half of the pair is mapped; the detail half is used
                        // only to fill the Aweme cache just above.
                        Observable.just(StorePromotionsMapper.toStorePromotions(StorePromotions(), it.first))
                    })
            }

        }
    }

    /**
     * 更新橱窗数据
     */
    fun updateStoreState(
        requestParam: StoreRequestParam,
        storeParam: StoreSearchParams,
        response: StorePromotions?
    ) {
        // The state is rebuilt from the three arguments rather than copied field by field; only
        // substate is carried over, with its payload replaced.
        if (!PatchProxy.proxy(
                arrayOf(requestParam, storeParam, response),
                this,
                patchRedirect,
                false,
                69958
            ).isSupported
        ) {
            c {
                // Example: a null response gives StoreListConfig(true, 0); a response with 15
                // promotions and hasMore false gives StoreListConfig(false, 15), the second value
                // being read later as the load-more cursor.
                StorePromotionListState(
                    requestParam,
                    storeParam,
                    response,
                    substate = substate.copy(
                        payload = StoreListConfig(
                            response?.hasMore ?: true,
                            response?.promotions?.size ?: 0
                        )
                    )
                )
            }
            // Skipped for a null response, so no promotion list is passed on in that case.
            response?.let {
                a(it.promotions)
            }
        }
    }

    /**
     * 报告接口错误
     */
    fun reportApiError(code: Int?, apiPath: String): Unit {
        if (!PatchProxy.proxy(arrayOf(code, apiPath), this, patchRedirect, false, 69962).isSupported) {
            // Each call posts one event with error type api_error; a null code is passed to
            // setErrorCode as it is.
            EventBuilder()
                .setErrorCode(code)
                .setErrorType("api_error")
                .setApiPath(apiPath)
                .post()
        }
    }

    /**
     * columnSort is widened from Int to Long when stored in requestParam.sort.
     */
    fun switchColumn(columnId: String, columnSort: Int): Unit {
        if (!PatchProxy.proxy(arrayOf(columnId, columnSort), this, patchRedirect, false, 69950).isSupported) {
            // The lambda checks PatchProxy again under its own id before touching the state.
            b { state: StorePromotionListState ->
                if (!PatchProxy.proxy(arrayOf(state), this, patchRedirect, false, 69947).isSupported) {
                    // The state's own requestParam object is changed in place, then the lambda
                    // returns a copy of the state referencing that same object.
                    val requestParam = state.requestParam
                    requestParam.columnId = columnId
                    requestParam.sort = columnSort.toLong()
                    c { copy(requestParam = requestParam) }
                }
            }
        }
    }

    /**
     * 拉取用户属性
     */
    fun requestUserProperty(requestParam: StoreRequestParam): Single<StoreLinkInfo> {
        val patchResult = PatchProxy.proxy(arrayOf(requestParam), this, patchRedirect, false, 69952)
        return if (patchResult.isSupported) {
            patchResult.result as Single<StoreLinkInfo>
        } else {
            // The user-property request runs on the io scheduler and the StoreLinkInfo is built on
            // the main thread.
            Single.fromObservable(repository.fetchUserProperty(requestParam))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { userPropertyDTO ->
                    val linkInfo = StoreLinkInfo()
                    // Null shopGuideDisplay becomes false and null shopGuideText becomes an empty
                    // string; shopGuideIcon and statusCode are copied as they are.
                    linkInfo.shopGuideDisplay = userPropertyDTO.shopGuideDisplay ?: false
                    linkInfo.shopGuideText = userPropertyDTO.shopGuideText ?: ""
                    linkInfo.shopGuideIcon = userPropertyDTO.shopGuideIcon
                    linkInfo.statusCode = userPropertyDTO.statusCode
                    Single.just(linkInfo)
                }
        }
    }

    /**
     * 刷新列表
     */
    override fun b(): (StorePromotionListState) -> Observable<Pair<List<Promotion>, StoreListConfig>> {
        // Returns a function rather than a stream; the proxy is checked once here and again, under
        // another id, each time the returned function runs.
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 69959)
        if (patchResult.isSupported) {
            return patchResult.result as (StorePromotionListState) -> Observable<Pair<List<Promotion>, StoreListConfig>>
        }
        return { state: StorePromotionListState ->
            val lambdaResult = PatchProxy.proxy(
                arrayOf(state as Any),
                this,
                patchRedirect,
                false,
                69931
            )
            if (lambdaResult.isSupported) {
                lambdaResult.result as Observable<Pair<List<Promotion>, StoreListConfig>>
            } else {
                // apply returns the same requestParam object held by state, so resetting cursor to
                // 0 also changes it inside the state.
                val refreshParam = state.requestParam.apply { cursor = 0L }
                // 接口数据直接出去做渲染
                if (storeOptimizationEnabled) {
                    // 并行使用主动缓存查询就绪的 aweme
                    repository.fetchPromotions(refreshParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { responseDTO ->
                            prefetchAwemes(responseDTO)
                            // The request and this mapping both run on io, so the prefetch start,
                            // the mapping and the lambda handed to c all happen off the main
                            // thread.
                            val promotions = StorePromotionsMapper.toStorePromotions(
                                StorePromotions(),
                                responseDTO
                            )
                            c { copy(respVO = promotions) }
                            // The page size becomes the next cursor: a first page of 20 promotions
                            // gives StoreListConfig(promotions.hasMore, 20).
                            promotions.promotions to StoreListConfig(
                                promotions.hasMore,
                                promotions.promotions.size
                            )
                        }
                } else {
                    // 新旧能力结合，商品信息从接口拉取，视频详情通过视频 idList 批量拉取
                    repository.fetchPromotions(refreshParam)
                        .flatMap {
                            // Refresh waits for the detail fetch here; loadPromotionDetails
                            // already turns a detail failure into an empty list, so that failure
                            // alone does not fail the refresh.
                            loadPromotionDetails(it)
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map {
                            // 本地缓存手动构建 Aweme
                            it.second.items?.forEach {item ->
                                AwemeHelper.buildAweme(item)
                            }
                            val promotions = StorePromotionsMapper.toStorePromotions(
                                StorePromotions(),
                                it.first
                            )
                            // respVO keeps only the latest mapped page, while the emitted pair
                            // carries its promotions and next cursor.
                            c { copy(respVO = promotions) }
                            promotions.promotions to StoreListConfig(
                                promotions.hasMore,
                                promotions.promotions.size
                            )
                        }
                }
            }
        }
    }

    /**
     * 预取未缓存的视频详情
     */
    fun prefetchAwemes(responseDTO: PromotionList) {
        if (!PatchProxy.proxy(arrayOf(responseDTO), this, patchRedirect, false, 69948).isSupported) {
            // Uses the same id filter as loadPromotionDetails, non-empty lastAwemeId with no
            // cached Aweme; takeIf drops an empty list, so no request is made when every video is
            // cached or has no id.
            responseDTO.promotions?.asSequence()?.map { it.lastAwemeId }
                ?.filter { !it.isNullOrEmpty() && AwemeHelper.getAweme(it) == null }
                ?.map { it!! }?.toList().takeIf {
                    !it.isNullOrEmpty()
                }?.let { ids ->
                    a(
                        Single.fromObservable(repository.fetchVideosDetail(ids))
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({
                                // On success each returned item is built into the Aweme cache,
                                // then the lambda returns a copy with hasMore set to true; errors
                                // go to the empty consumer and change nothing.
                                if (!PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 69936).isSupported) {
                                    // 本地重新构建 aweme
                                    it.items?.forEach { item ->
                                        AwemeHelper.buildAweme(item)
                                    }
                                    // 批量缓存后数据可用直接进行渲染
                                    c { copy(hasMore = true) }
                                }
                            }, {})
                    )
                }
        }
    }

    /**
     * 加载更多
     */
    override fun c(): (StorePromotionListState) -> Observable<Pair<List<Promotion>, StoreListConfig>> {
        // Same structure as the refresh override: one proxy check here and another, under its own
        // id, inside the returned function.
        val patchResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 69954)
        if (patchResult.isSupported) {
            return patchResult.result as (StorePromotionListState) -> Observable<Pair<List<Promotion>, StoreListConfig>>
        }
        return { state: StorePromotionListState ->
            val lambdaResult = PatchProxy.proxy(arrayOf(state as Any), this, patchRedirect, false, 69925)
            if (lambdaResult.isSupported) {
                lambdaResult.result as Observable<Pair<List<Promotion>, StoreListConfig>>
            } else {
                // The cursor comes from the payload left by the previous page, e.g. 20 after a
                // first page of 20, and is written into the requestParam object the state itself
                // holds.
                val loadMoreParam =
                    state.requestParam.apply { cursor = (state.substate.payload as StoreListConfig).cursor.toLong() }
                // As in refresh, the optimized path emits without waiting for details;
                // prefetchAwemes fills the cache in the background.
                if (storeOptimizationEnabled) {
                    repository.fetchPromotions(loadMoreParam)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map { responseDTO ->
                            prefetchAwemes(responseDTO)
                            val promotions = StorePromotionsMapper.toStorePromotions(
                                StorePromotions(),
                                responseDTO
                            )
                            c { copy(respVO = promotions) }
                            // Cleared here on a successful page. An error does not reach this
                            // line and is handled by doOnError below.
                            this@StoreModel.isLoadingMore = false
                            // An empty page ends paging with hasMore false and keeps the cursor;
                            // otherwise the cursor advances by the page size, e.g. cursor 20 and
                            // 10 new items give StoreListConfig(promotions.hasMore, 30).
                            promotions.promotions to if (promotions.promotions.isEmpty()) {
                                StoreListConfig(
                                    false,
                                    (state.substate.payload as StoreListConfig).cursor
                                )
                            } else {
                                StoreListConfig(
                                    promotions.hasMore,
                                    (state.substate.payload as StoreListConfig).cursor + promotions.promotions.size
                                )
                            }
                        }
                        .doOnError { this@StoreModel.isLoadingMore = false }
                } else {
                    // Same cursor handling as above, but the page is emitted only after
                    // loadPromotionDetails has returned and its details are built.
                    repository.fetchPromotions(loadMoreParam)
                        .flatMap {
                            loadPromotionDetails(it)
                        }.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map {
                            // 本地缓存手动构建 Aweme
                            it.second.items?.forEach {item ->
                                AwemeHelper.buildAweme(item)
                            }
                            val promotions = StorePromotionsMapper.toStorePromotions(
                                StorePromotions(),
                                it.first
                            )
                            c { copy(respVO = promotions) }
                            // Reset before the pair is built; the doOnError below also covers
                            // failures anywhere upstream, including in this map.
                            this@StoreModel.isLoadingMore = false
                            promotions.promotions to if (promotions.promotions.isEmpty()) {
                                StoreListConfig(
                                    false,
                                    (state.substate.payload as StoreListConfig).cursor
                                )
                            } else {
                                StoreListConfig(
                                    promotions.hasMore,
                                    (state.substate.payload as StoreListConfig).cursor + promotions.promotions.size
                                )
                            }
                        }
                        .doOnError { this@StoreModel.isLoadingMore = false }
                }
            }
        }
    }

    /**
     * Returns at once when the proxy handles the call, leaving isLoadingMore untouched.
     */
    fun onReachedEnd(): Unit {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 69960).isSupported) {
            return
        }
        if (!isLoadingMore) {
            // Set before k() runs, so a second call while it is still true does nothing; within
            // this class it is reset only in the load-more pipeline built by c().
            isLoadingMore = true
            k()
        }
    }

    companion object {
        /**
         * Passed as the redirect argument to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
