package com.ss.android.ugc.aweme.choosemusic

import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi
import com.ss.android.ugc.aweme.choosemusic.fragment.BaseChooseMusicFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Runs the music picker's searches, a page of [PAGE] at a time, and tells the search page their results. */
class MusicSearchPresenter {
    var searchView: BaseChooseMusicFragment? = null
    private var keyword: String? = null
    private var cursor = 0L
    private var hasMore = false
    private var loading = false
    private var request: Disposable? = null

    /** Starts a search for the keyword (an earlier one still running is dropped). */
    fun search(keyword: String) {
        this.keyword = keyword
        cursor = 0
        load(false)
    }

    /** The next page of the current search, if there is one and none is loading. */
    fun loadMore() {
        if (!hasMore || loading || keyword == null) {
            return
        }
        load(true)
    }

    private fun load(more: Boolean) {
        val query = keyword ?: return
        loading = true
        request?.dispose()
        request = ChooseMusicApi.create().search(query, cursor, PAGE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                cursor = response.cursor
                hasMore = response.hasMore == 1
                searchView?.onSearchResult(MusicModels.of(response.musicList), hasMore, response.correctInfo, more)
            }, {
                loading = false
                searchView?.onSearchFailed(more)
            })
    }

    fun unbind() {
        request?.dispose()
        searchView = null
    }

    companion object {
        const val PAGE = 10
    }
}
