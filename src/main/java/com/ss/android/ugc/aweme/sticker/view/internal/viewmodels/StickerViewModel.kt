package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import androidx.lifecycle.LiveData
import com.bytedance.jedi.arch.StateContainer
import com.ss.android.ugc.tools.download.api.DownloadState
import com.ss.android.ugc.tools.repository.api.CommonDataState
import com.ss.android.ugc.tools.view.widget.state.ListLoadState

/**
 * The view model behind one list of a sticker panel: the stickers it shows, its load state, the
 * download state of each sticker, and the taps on them.
 */
interface StickerViewModel<T> {

    /** The stickers of the list, in order. */
    val effects: LiveData<List<T>>

    /** The list's load state (loading, empty, error, or none when it shows stickers). */
    val emptyState: LiveData<ListLoadState>

    /** Each change of one sticker's download: the sticker, its state, the progress (0-100) if known. */
    val effectState: LiveData<Triple<T, CommonDataState, Int?>>

    /** One-shot events for a sticker whose download failed. */
    val effectEvents: LiveData<StateContainer<T>>

    /** The same changes as effectState, under the name the Java panels use. */
    val effectStateChanges: LiveData<Triple<T, CommonDataState, Int?>>
        get() = effectState

    /** The same events as effectEvents, under the name the Java panels use. */
    val errorEvents: LiveData<StateContainer<T>>
        get() = effectEvents

    /** Handles a tap: applies the sticker when it is ready, otherwise starts its download. */
    fun handleRequest(request: StickerRequest<T>)

    /** The same as handleRequest. */
    fun select(request: StickerRequest<T>) = handleRequest(request)

    /** Loads the stickers of a category into the list. */
    fun loadCategory(categoryKey: String)

    /** The sticker's place in the list, or -1. */
    fun indexOf(effect: T): Int = effects.value?.indexOf(effect) ?: -1

    /** The sticker's download state and its progress (0-100) while it downloads. */
    fun getDownloadState(effect: T): Pair<CommonDataState, Int?>

    /** The sticker's download progress, 0 when none is known. */
    fun getDownloadProgress(effect: T): Int = getDownloadState(effect).second ?: 0

    /** The download state as list cells show it, with the progress 0 when none is known. */
    fun getDownloadInfo(effect: T): Pair<DownloadState, Int> {
        val (state, progress) = getDownloadState(effect)
        return DownloadState.valueOf(state.name) to (progress ?: 0)
    }
}
