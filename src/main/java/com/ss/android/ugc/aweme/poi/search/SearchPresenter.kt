/*
 * Sends a place search on an IO thread and delivers the answer on the main thread to the view, as
 * places or as the error. A new search or release first disposes the request in flight, so only
 * the latest search reports back. isLoading is true from a search's start until its answer, its
 * error or release.
 */
package com.ss.android.ugc.aweme.poi.search

import com.ss.android.ugc.aweme.poi.api.PoiSearchApi
import com.ss.android.ugc.aweme.poi.model.PoiStruct
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Runs one place search at a time and hands the places found, each tagged with the keyword, to
 * the view.
 */
class SearchPresenter(private val view: View) {
    interface View {
        fun onSearchResult(keyword: String?, places: List<PoiStruct>)

        fun onSearchFailed(keyword: String?, error: Throwable)
    }

    var isLoading = false
        private set

    private var request: Disposable? = null

    fun search(params: SearchParams) {
        // Once disposed, the older request never reaches the view, so places for an earlier
        // keyword cannot arrive after a newer search has started.
        request?.dispose()
        isLoading = true
        request = PoiSearchApi.create()
            .search(params.keyword, params.latitude, params.longitude, params.searchType, params.awemeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                isLoading = false
                // A null place list becomes empty, so the view is still told that the search
                // finished.
                val places = response.poiList.orEmpty()
                places.forEach { it.put("keyword", params.keyword) }
                view.onSearchResult(params.keyword, places)
            }, { error ->
                isLoading = false
                view.onSearchFailed(params.keyword, error)
            })
    }

    fun release() {
        request?.dispose()
        isLoading = false
    }
}
