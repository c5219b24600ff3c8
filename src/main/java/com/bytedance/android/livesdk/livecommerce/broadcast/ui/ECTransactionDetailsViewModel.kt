package com.bytedance.android.livesdk.livecommerce.broadcast.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.livecommerce.broadcast.GuideTip
import com.bytedance.android.livesdk.livecommerce.broadcast.api.TransactionDetailsApi
import com.bytedance.android.livesdk.livecommerce.broadcast.api.TransactionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The orders of a live room for its streamer, loaded a page at a time: rows holds the orders so
 * far, ended whether the last page has come, guide the tip of the room, failed whether the last
 * page asked for failed.
 */
class ECTransactionDetailsViewModel(private val roomId: String, private val pageSize: Int = 20) : ViewModel() {
    val rows = MutableLiveData<List<TransactionItem>>()
    val ended = MutableLiveData<Boolean>()
    val guide = MutableLiveData<GuideTip?>()
    val failed = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()
    private val loaded = ArrayList<TransactionItem>()
    private var cursor = 0L
    private var hasMore = true
    private var loading = false

    /** Asks for the first page again, dropping the orders loaded so far. */
    fun refresh() {
        disposables.clear()
        loading = false
        loaded.clear()
        cursor = 0
        hasMore = true
        loadMore(false)
    }

    /**
     * Asks for the next page; fromScroll tells that the list reached its end. Nothing is asked while
     * a page is coming or when the last one has come.
     */
    fun loadMore(fromScroll: Boolean) {
        if (loading || !hasMore) return
        loading = true
        disposables.add(TransactionDetailsApi.api.list(roomId, cursor, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                val page = response.data
                if (response.statusCode != 0 || page == null) {
                    failed.value = true
                    return@subscribe
                }
                loaded.addAll(page.orders.orEmpty())
                cursor = page.cursor
                hasMore = page.hasMore
                if (guide.value == null && page.guide != null) guide.value = page.guide
                failed.value = false
                rows.value = ArrayList(loaded)
                ended.value = !hasMore
            }, {
                loading = false
                failed.value = true
            }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
