/*
 * Contract for a sticker list view: selection control, its View, and Observable streams for list
 * contents, position, removal, clicks, selections and item state changes, whose ItemState puts Int
 * before DownloadState.
 */
package com.ss.android.ugc.tools.infosticker.view.panel

import android.view.View
import com.bytedance.jedi.arch.ItemState
import com.ss.android.ugc.tools.download.api.DownloadState
import io.reactivex.Observable

interface InfoStickerView<DATA> {
    fun selectItem(data: DATA?)

    fun clearSelection()

    fun getItemView(): View

    fun getListObservable(): Observable<List<DATA>>

    fun getPositionObservable(): Observable<Int>

    fun getRemoveObservable(): Observable<DATA>

    fun getClickObservable(): Observable<DATA>

    fun getSelectedObservable(): Observable<DATA>

    /**
     * Observe events of the list items, emits after each changes
     */
    fun getStateObservable(): Observable<ItemState<DATA, Int, DownloadState>>
}
