package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.bytedance.jedi.arch.Loading
import com.ss.android.ugc.aweme.base.arch.JediBaseViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import com.ss.android.ugc.aweme.poi.nearby.repository.PoiStreetParams
import com.ss.android.ugc.aweme.poi.nearby.requests.PoiStreetFeedRepository
import io.reactivex.android.schedulers.AndroidSchedulers

/** Pages the videos of a street: a first page, then load-mores after the last video shown. */
class PoiStreetFeedsViewModel : JediBaseViewModel<PoiStreetFeedsState>() {

    /** Hears how one request of the feed went. */
    interface FeedResultCallback {
        fun onSuccess(response: PoiStreetFeedResponse)

        fun onError(throwable: Throwable)
    }

    private val repository = PoiStreetFeedRepository()

    override fun a(): PoiStreetFeedsState = PoiStreetFeedsState()

    /** Loads the first page again; showLoading marks it as loading first. */
    fun refresh(params: PoiStreetParams, showLoading: Boolean, callback: FeedResultCallback?) {
        params.loadType = 1
        if (showLoading) {
            setState(PoiStreetFeedLoadingLambda)
        }
        a(repository.fetchStreetFeeds(params.toFeedParams(null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedPageConsumer<Any>(this, callback), FeedErrorConsumer<Any>(this, callback)))
    }

    /** Loads the page after the last video shown, unless one is loading or none follow. */
    fun loadMore(params: PoiStreetParams, callback: FeedResultCallback?) {
        val current = state
        if (!current.hasMore || current.isLoadingMore is Loading) return
        params.loadType = 2
        setState(PoiStreetFeedsResetLambda)
        a(repository.fetchStreetFeeds(params.toFeedParams(current.awemeList?.lastOrNull()?.aid?.toLongOrNull()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FeedResponseConsumer<Any>(this, callback), LoadMoreErrorConsumer(this, callback)))
    }

    /** Adds the videos of a page that the list does not hold yet, each with the page's log. */
    fun appendAwemeList(list: MutableList<Aweme>, page: List<Aweme>?, logPb: LogPbBean?) {
        page?.forEach { aweme ->
            if (list.none { it.aid == aweme.aid }) {
                aweme.logPb = logPb
                aweme.requestId = logPb?.imprId
                list.add(aweme)
            }
        }
    }

    private class LoadMoreErrorConsumer(private val model: PoiStreetFeedsViewModel,
                                        private val callback: FeedResultCallback?) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(error: Throwable) {
            model.setState(PoiStreetFeedErrorLambda(error))
            callback?.onError(error)
        }
    }
}
