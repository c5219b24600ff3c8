/*
 * Loads a POI rank list into this view model's state, first from the repository cache and
 * otherwise by fetching it. loadRankList disposes any earlier subscription, then calls
 * tryApplyCachedRank. Only when that returns false does it set async to t() and subscribe to
 * fetchRankList, whose success and error callbacks each copy the state. Both paths put a district
 * item built from the city option's code and "全" plus its name at the head of the districts list.
 * The held subscription is shared with onCleared, which disposes it.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.ag
import com.bytedance.jedi.arch.t
import com.bytedance.jedi.arch.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.JediBaseViewModel
import com.ss.android.ugc.aweme.poi.model.rank.PoiDistrictItem
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiRankParams
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiRankRepository
import io.reactivex.disposables.Disposable

class PoiRankListViewModel : JediBaseViewModel<PoiRankListState>() {

    companion object {
        /**
         * When non-null, every method first passes its arguments and its own numeric id to
         * PatchProxy.proxy, and a supported result replaces the method body.
         */
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    /**
     * One repository per view model serves both the cache read and the fetch.
     */
    private val repository = PoiRankRepository()
    /**
     * Holds only the latest fetch, replaced each time loadRankList misses the cache.
     */
    private var subscription: Disposable? = null

    override fun a(): PoiRankListState {
        if (redirectPatch != null) {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, redirectPatch, false, 151213)
            if (result.isSupported) return result.result as PoiRankListState
        }
        // The initial state is a default PoiRankListState.
        return PoiRankListState()
    }

    // 尝试从缓存中读取榜单数据，成功则填充state并返回true
    private fun tryApplyCachedRank(params: PoiRankParams): Boolean {
        if (redirectPatch != null) {
            val result = PatchProxy.proxy(arrayOf(params), this, redirectPatch, false, 151211)
            if (result.isSupported) return result.result as Boolean
        }
        val cached = repository.getCachedRank(params)
        if (cached != null) {
            // 为districts插入全部选项
            cached.poiRankCityOptionStruct?.let { cityOptionStruct ->
                cityOptionStruct.districts?.let { districts ->
                    // 处理缓存中districts是空的情况
                    if (districts.isEmpty() ||
                            (districts.size > 0 && districts[0].code != cityOptionStruct.code)) {
                        // Mutates the districts list in place. The item is added only when the
                        // list is empty or its first code differs from the city code, so a list
                        // already prefixed is not prefixed twice. For example, with city code X,
                        // [A, B] becomes [X, A, B], and a second read leaves it unchanged.
                        districts.add(0, PoiDistrictItem(cityOptionStruct.code,
                                "全" + cityOptionStruct.name))
                    }
                }
            }
        }
        // It is a cache hit only when rankPoiInfoStructList is non-null and non-empty. A null
        // cache or an empty list returns false.
        cached?.rankPoiInfoStructList?.takeIf { it.isNotEmpty() }?.let {
            c {
                if (redirectPatch != null) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(this), this, redirectPatch, false, 151205)
                    if (result.isSupported) return@c result.result as PoiRankListState
                }
                // Unlike the fetch path, this leaves rankList and festivalBanner as they were.
                copy(poiClassRankBannerStruct = cached.rankBanner, poiCityOption = cached.poiRankCityOptionStruct, rankPoiInfoStructList = it, async = ag(""))
            }
            return true
        }
        return false
    }

    fun loadRankList(params: PoiRankParams) {
        if (redirectPatch != null) {
            val result = PatchProxy.proxy(arrayOf<Any?>(params), this, redirectPatch, false, 151214)
            if (result.isSupported) return
        }
        // Disposing first stops a late response for earlier params from overwriting state for the
        // new ones.
        subscription?.takeIf { !it.isDisposed }?.let { it.dispose() }
        // On a cache hit, no request is made.
        if (tryApplyCachedRank(params)) return
        c {
            if (redirectPatch != null) {
                val result = PatchProxy.proxy(arrayOf<Any?>(this), this, redirectPatch, false, 151206)
                if (result.isSupported) return@c result.result as PoiRankListState
            }
            // Other fields are kept, so the previous list stays visible while loading.
            copy(async = t())
        }
        subscription = repository.fetchRankList(params).subscribe({ response ->
            if (redirectPatch != null) {
                val result = PatchProxy.proxy(arrayOf(response), this, redirectPatch, false, 151208)
                if (result.isSupported) return@subscribe
            }
            // 为districts插入全部选项
            response.poiRankCityOptionStruct?.let { cityOptionStruct ->
                cityOptionStruct.districts?.let {
                    // An empty list stays empty here, and a non-empty one is prefixed without
                    // checking its first code.
                    if (it.size != 0) {
                        it.add(0, PoiDistrictItem(cityOptionStruct.code, "全" + cityOptionStruct.name))
                    }
                }
            }

            c {
                if (redirectPatch != null) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(this), this, redirectPatch, false, 151207)
                    if (result.isSupported) return@c result.result as PoiRankListState
                }
                // All five fields are taken from the response, even when null.
                copy(poiClassRankBannerStruct = response.rankBanner, poiCityOption = response.poiRankCityOptionStruct, rankPoiInfoStructList = response.rankPoiInfoStructList, rankList = response.rankList, festivalBanner = response.festivalBanner, async = ag(""))
            }
        }, { error ->
            if (redirectPatch != null) {
                val result = PatchProxy.proxy(arrayOf(error), this, redirectPatch, false, 151210)
                if (result.isSupported) return@subscribe
            }
            c {
                if (redirectPatch != null) {
                    val result = PatchProxy.proxy(arrayOf<Any?>(this), this, redirectPatch, false, 151209)
                    if (result.isSupported) return@c result.result as PoiRankListState
                }
                // Only async changes on error; the previously shown data stays.
                copy(async = e(error))
            }
        })

    }

    override fun onCleared() {
        if (redirectPatch != null) {
            val result = PatchProxy.proxy(emptyArray<Any>(), this, redirectPatch, false, 151212)
            if (result.isSupported) return
        }
        // Stops a pending fetch from calling back into a cleared view model.
        subscription?.takeIf { !it.isDisposed }?.let {
            // cancel request
            it.apply { dispose() }
        }
        super.onCleared()
    }
}
