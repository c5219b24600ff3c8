/*
 * Keeps a paged list in LiveData. refresh fetches the first batch only while the list is empty and
 * idle, and loadMore appends further batches only while loadState is NONE and the list holds
 * items. Subclasses supply both fetches as Singles, which run on the io scheduler and deliver on
 * the main thread, so every LiveData write happens there. loadState tracks the first load and
 * loadMoreState tracks appends, each moving between NONE, LOADING, EMPTY and ERROR. Subscriptions
 * go into a lazily created CompositeDisposable that onCleared disposes.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerListContract
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Abstract class for implementing Sticker List UI Model
 */
abstract class BaseInfoStickerListViewModel<DATA>(lifecycleOwner: LifecycleOwner) : HumbleViewModel(lifecycleOwner), InfoStickerListContract<DATA> {
    final override val items: MutableLiveData<List<DATA>> = MutableLiveData()

    final override val loadState: MutableLiveData<ListLoadState> = MutableLiveData()

    final override val loadMoreState: MutableLiveData<ListLoadState> = MutableLiveData()

    private var disposables: CompositeDisposable? = null

    /**
     * Starting from an empty list and NONE states lets the first refresh pass its guards and keeps
     * loadMore blocked until items arrive.
     */
    init {
        items.value = emptyList()
        loadState.value = ListLoadState.NONE
        loadMoreState.value = ListLoadState.NONE
    }

    protected abstract fun fetchItems(): Single<List<DATA>>

    protected abstract fun fetchMoreItems(): Single<List<DATA>>

    /**
     * Only refresh when there are not loading/empty status and items hasn't been loaded
     */
    final override fun refresh() {
        if (cleared) return
        val curState = loadState.value
        // EMPTY is final for refresh, so once the first fetch returns nothing, later calls do
        // nothing; ERROR and NONE still allow a retry.
        if (curState == ListLoadState.EMPTY
                || curState == ListLoadState.LOADING) {
            return
        }

        val curItems = items.value
        // A loaded list is never fetched again, so refresh acts as a one-shot initial load plus a
        // retry after ERROR.
        if (curItems != null && curItems.isNotEmpty()) return

        // This is set before subscribing so that a second refresh during the fetch hits the
        // LOADING guard.
        loadState.value = ListLoadState.LOADING

        obtainDisposables().add(fetchItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // For example, an empty result gives EMPTY and three items give NONE; items is
                    // written before the state, so loadState observers already see the new list.
                    val state: ListLoadState = if (it.isEmpty()) {
                        ListLoadState.EMPTY
                    } else {
                        ListLoadState.NONE
                    }
                    items.value = it
                    loadState.value = state
                }, Consumer {
                    loadState.value = ListLoadState.ERROR
                }))
    }

    /**
     * Only load more when there are not loading/empty/error status and items is not empty
     * 加载更多情况下走[fetchMoreItems]
     */
    final override fun loadMore() {
        if (cleared) return
        val curRefreshState = loadState.value
        // A null loadState passes this check, while LOADING, EMPTY or ERROR from refresh blocks
        // paging.
        if (curRefreshState != null && curRefreshState != ListLoadState.NONE) return
        val curItems = items.value
        // Null items pass this check; an empty list blocks it.
        if (curItems != null && curItems.isEmpty()) return

        val curLoadMoreState = loadMoreState.value
        // An empty page marks the end, so EMPTY stops further loads, while ERROR still allows a
        // retry.
        if (curLoadMoreState == ListLoadState.EMPTY
                || curLoadMoreState == ListLoadState.LOADING) {
            return
        }

        loadMoreState.value = ListLoadState.LOADING

        obtainDisposables().add(fetchMoreItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The current list is copied so LiveData receives a new instance; for example,
                    // 10 items plus a page of 5 yields 15.
                    val newItems = items.value?.toMutableList() ?: mutableListOf()
                    newItems += it
                    items.value = newItems
                    loadMoreState.value = if (it.isEmpty()) {
                        ListLoadState.EMPTY
                    } else {
                        ListLoadState.NONE
                    }
                }, Consumer {
                    loadMoreState.value = ListLoadState.ERROR
                }))
    }

    /**
     * Disposing drops pending fetch callbacks, and nulling the field makes a later
     * obtainDisposables build a new container instead of adding to a disposed one.
     */
    override fun onCleared() {
        disposables?.dispose()
        disposables = null
    }

    private fun obtainDisposables(): CompositeDisposable {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        return disposables!!
    }
}
