/*
 * Tracks per-item download state in LiveData. loadItem registers an item as UNKNOWN at 0, then
 * subscribes to the subclass's state stream on io and handles emissions on the main thread.
 * Intermediate states update the item's entry in itemStates. Success or failure removes the entry
 * and appends the item to successItems or failedItems, each wrapped in a new StateContainer. A
 * stream error is handled like a failure, and subscriptions share one lazily created
 * CompositeDisposable that onCleared disposes.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.jedi.arch.ItemState
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerStateContract
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class BaseInfoStickerStateViewModel<DATA>(
        lifecycleOwner: LifecycleOwner
) : HumbleViewModel(lifecycleOwner), InfoStickerStateContract<DATA> {
    /**
     * Holds only items still in progress, each mapped to its latest state and Int value.
     */
    final override val itemStates: MutableLiveData<Map<DATA, Pair<DownloadState, Int>>> = MutableLiveData()

    final override val successItems: MutableLiveData<StateContainer<List<DATA>>> = MutableLiveData()

    final override val failedItems: MutableLiveData<StateContainer<List<DATA>>> = MutableLiveData()

    private var disposables: CompositeDisposable? = null

    protected abstract fun fetchItemState(data: DATA): Observable<ItemState<DATA, DownloadState, Int>>

    final override fun loadItem(data: DATA) {
        if (cleared) return
        val curMap = itemStates.value
        // An item already in the map is in flight, so a duplicate call does nothing; once it
        // finishes and is removed, it can be loaded again.
        if (curMap != null && curMap.containsKey(data)) return

        val newMap = itemStates.value?.toMutableMap() ?: mutableMapOf()
        // This placeholder entry makes the duplicate guard work before the first emission arrives.
        newMap[data] = DownloadState.UNKNOWN to 0
        itemStates.value = newMap

        val disposable = fetchItemState(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { (item, state, progress) ->
                    when (state) {
                        DownloadState.DOWNLOAD_SUCCESS -> {
                            val newStateMap = itemStates.value?.toMutableMap() ?: mutableMapOf()
                            newStateMap.remove(item)
                            itemStates.value = newStateMap
                            successItems.appendToLiveData(item)
                        }
                        DownloadState.DOWNLOAD_FAILED -> {
                            val newStateMap = itemStates.value?.toMutableMap() ?: mutableMapOf()
                            newStateMap.remove(item)
                            itemStates.value = newStateMap
                            failedItems.appendToLiveData(item)
                        }
                        else -> {
                            val newStateMap = itemStates.value?.toMutableMap() ?: mutableMapOf()
                            // For example, a non-terminal state with value 40 replaces the item's
                            // entry with that pair.
                            newStateMap[item] = state to progress
                            itemStates.value = newStateMap
                        }
                    }
                }, Consumer {
                    // On error no item was emitted, so the original data key is removed and data
                    // is reported as failed.
                    val newMap = itemStates.value?.toMutableMap() ?: mutableMapOf()
                    newMap.remove(data)
                    itemStates.value = newMap
                    with(failedItems) {
                        appendToLiveData(data)
                    }
                })

        val curDisposables = disposables ?: CompositeDisposable().also { disposables = it }
        curDisposables.add(disposable)
    }

    override fun onCleared() {
        disposables?.dispose()
        disposables = null
    }

    companion object {
        /**
         * Builds a new list inside a new StateContainer on each call, so observers get a fresh
         * value even for repeated items; for example, [a] plus b yields [a, b].
         */
        internal fun <T> MutableLiveData<StateContainer<List<T>>>.appendToLiveData(item: T) {
            val newFailedItems = value?.state?.toMutableList() ?: mutableListOf()
            newFailedItems += item
            value = StateContainer(newFailedItems)
        }
    }
}
