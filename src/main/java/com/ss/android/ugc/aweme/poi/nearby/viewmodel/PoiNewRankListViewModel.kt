/*
 * Loads a POI rank list, first from the repository cache and otherwise over the network, and
 * copies the banner, list, rank types, city and current rank into PoiNewRankListState through copy
 * lambdas passed to c. loadRankList drops any unfinished request, tries the cache, and subscribes
 * to fetchNewRankList only on a miss. reportEvent reads the current state to log the city and rank
 * codes, and onCleared disposes the pending request.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ag
import com.bytedance.jedi.arch.e
import com.bytedance.jedi.arch.t
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.JediBaseViewModel
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiNewRankParams
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiNewRankRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PoiNewRankListViewModel : JediBaseViewModel<PoiNewRankListState>() {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    private val rankRepository = PoiNewRankRepository()
    /**
     * Subscription of the latest network request; it is disposed before each new load and in
     * onCleared, so a stale response is not applied.
     */
    private var rankDisposable: Disposable? = null

    // Applies cached rank data to the state; returns true when a cached list is available,
    // so no request is needed.
    private fun applyCachedRankInfo(params: PoiNewRankParams): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(params), this, quickRedirect, false, 151198)
        // When PatchProxy reports the call as supported, its result takes the place of this method
        // body; the other methods here make the same check.
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        val cached = rankRepository.getCachedNewRank(params)
        // Each cached field is copied only when it is present and non-empty. These copies happen
        // even when the method then returns false, so a cache with rank types but no POI list
        // still updates rankTypes and lets loadRankList send a request.
        val cachedTypes = cached?.poiRankInfo?.rankTypes?.takeIf { it.isNotEmpty() }
        cachedTypes?.let { types ->
            c { copy(rankTypes = types) }
        }
        cached?.cityName?.takeIf { it.isNotEmpty() }?.let { name ->
            c { copy(cityName = name) }
        }
        cached?.cityCode?.takeIf { it.isNotEmpty() }?.let { code ->
            c { copy(cityCode = code) }
        }
        cached?.poiRankInfo?.let { info ->
            c { copy(currentRank = info) }
        }
        val cachedList = cached?.rankPoiInfoStruct
        if (cached == null || cachedList.isNullOrEmpty()) return false
        c {
            copy(
                poiClassRankBannerStruct = cached.rankBanner,
                rankPoiInfoStructList = cachedList,
                async = ag("")
            )
        }
        return true
    }

    override fun a(): ab {
        val args = PatchProxy.proxy(
            arrayOf(), this, quickRedirect, false, 151199
        )
        return if (args.isSupported) {
            args.result as PoiNewRankListState
        } else {
            PoiNewRankListState()
        }
    }

    fun loadRankList(params: PoiNewRankParams) {
        if (PatchProxy.proxy(arrayOf(params), this, quickRedirect, false, 151193).isSupported) return
        // Disposing first keeps a late result of the earlier request from overwriting this load,
        // including a cache hit.
        rankDisposable?.takeIf { !it.isDisposed }?.dispose()
        if (applyCachedRankInfo(params)) {
            return
        }
        c {
            copy(async = t())
        }
        // The request runs on the IO scheduler, and its result is handled on the Android main
        // thread.
        rankDisposable = rankRepository.fetchNewRankList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (PatchProxy.proxy(arrayOf(result), this, quickRedirect, false, 151190).isSupported) return@subscribe
                val list = result.rankPoiInfoStructList
                // A null list counts as size 0; a list of 9 entries takes the branch below, while
                // 10 or more are shown.
                val size = list?.size ?: 0
                // Fewer than 10 entries: clear the shown rank data and keep only types and city code
                if (size < 10) {
                    c {
                        copy(
                            poiClassRankBannerStruct = null,
                            rankPoiInfoStructList = null,
                            cityName = null,
                            currentRank = null,
                            async = ag("")
                        )
                    }
                    return@subscribe
                }
                val banner = result.poiRankBanner
                val rankInfo = result.poiRankInfo
                // Unlike the cache path, a missing city name or code becomes an empty string and
                // overwrites the state, and rankTypes may become null.
                val cityName = rankInfo?.cityName ?: ""
                val cityCode = rankInfo?.cityCode ?: ""
                val rankTypes = rankInfo?.rankTypes
                c {
                    copy(
                        poiClassRankBannerStruct = banner,
                        rankPoiInfoStructList = list,
                        rankTypes = rankTypes,
                        cityCode = cityCode,
                        cityName = cityName,
                        currentRank = rankInfo,
                        async = ag("")
                    )
                }
            }, { error ->
                if (PatchProxy.proxy(arrayOf(error), this, quickRedirect, false, 151192).isSupported) return@subscribe
                c {
                    // Only async changes on error, so the list and city fields keep their earlier
                    // values.
                    copy(async = e(error))
                }
            })
    }

    fun reportEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf(eventName), this, quickRedirect, false, 151194).isSupported) return
        // Logs the same keys as CityChangeEventReporter except to_poi_city; the leaderboard keys
        // are present only when a current rank exists.
        b { state ->
            if (PatchProxy.proxy(arrayOf(state), this, quickRedirect, false, 151185).isSupported) return@b
            val map = mutableMapOf<String, String?>(
                "enter_from" to "poi_leaderboard",
                "previous_page" to "poi_page",
                "poi_city" to state.cityCode
            )
            state.currentRank?.let { rank ->
                rank.rankTypes?.firstOrNull()?.let { first ->
                    map["leaderboard_typeone"] = first.rankCode
                }
                map["leaderboard_typetwo"] = rank.rankCode
            }
            EventLogger.logEvent(eventName, map)
        }
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 151196).isSupported) return
        // This is the same disposal as at the start of loadRankList, so no request result arrives
        // after the view model is cleared.
        rankDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onCleared()
    }
}
