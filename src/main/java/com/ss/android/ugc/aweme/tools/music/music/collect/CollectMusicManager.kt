package com.ss.android.ugc.aweme.tools.music.music.collect

import com.ss.android.ugc.aweme.choosemusic.api.ChooseMusicApi
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in user's favourite music for the edit page's picker, a page at a time from the server;
 * the listener hears the loading, each page (all the music so far, and whether more follows), an
 * empty list or a failure. One load at a time.
 */
class CollectMusicManager private constructor() {
    interface Listener {
        fun onLoading()

        fun onCollectList(items: List<MusicModel?>, hasMore: Boolean)

        fun onEmpty()

        fun onError()
    }

    companion object {
        private const val PAGE_SIZE = 20
        private val INSTANCE = CollectMusicManager()

        @JvmStatic
        fun getInstance(): CollectMusicManager = INSTANCE
    }

    var listener: Listener? = null

    private val items = ArrayList<MusicModel?>()
    private var cursor = 0L
    private var hasMore = false
    private var request: Disposable? = null

    /** The first page again; what was loaded before is dropped. */
    fun loadCollected() {
        request?.dispose()
        request = null
        listener?.onLoading()
        load(0L, true)
    }

    /** The next page, when there is one and nothing is loading. */
    fun loadMoreCollected() {
        if (!hasMore || request != null) return
        load(cursor, false)
    }

    private fun load(from: Long, first: Boolean) {
        request = ChooseMusicApi.create().collectList(from, PAGE_SIZE)
            .map { it.checkValid<com.ss.android.ugc.aweme.choosemusic.api.MusicListResponse>() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                request = null
                if (first) items.clear()
                response.musicList?.forEach { music ->
                    items.add(music.convertToMusicModel().apply { collectionType = MusicModel.CollectionType.COLLECTED })
                }
                cursor = response.cursor
                hasMore = response.hasMore == 1
                if (items.isEmpty()) listener?.onEmpty() else listener?.onCollectList(ArrayList(items), hasMore)
            }, {
                request = null
                listener?.onError()
            })
    }
}
