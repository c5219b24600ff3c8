package com.ss.android.ugc.aweme.sticker.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Which sticker of a list of child stickers is selected, and each change of it; on the main thread. */
class StickerSelectionModel {
    private val changes = MutableLiveData<StickerSelectionChange>()
    private var current = StickerSelectionChange.Selection(-1, null)

    val selectionChanges: LiveData<StickerSelectionChange> get() = changes

    /** The place of the selected sticker, -1 when none is. */
    val selectedIndex: Int get() = current.index

    /** Selects the sticker at index (-1 and null: none). */
    fun select(index: Int, effect: Effect?) {
        val previous = current
        current = StickerSelectionChange.Selection(index, effect)
        changes.value = StickerSelectionChange(previous, current)
    }
}
