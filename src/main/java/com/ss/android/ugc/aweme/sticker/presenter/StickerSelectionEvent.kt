package com.ss.android.ugc.aweme.sticker.presenter

import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A tap on a sticker of a list: the sticker, its tab and place, whether it shows as selected, and whether it came from a tab switch. */
data class StickerSelectionEvent(
    val effect: Effect,
    val tabIndex: Int,
    val position: Int,
    val selectInList: Boolean,
    val isTabSwitch: Boolean
)

/** The taps on the panel's stickers, latest first; post runs on the main thread. */
class StickerSelectionEvents : MutableLiveData<StickerSelectionEvent>() {
    fun post(event: StickerSelectionEvent) {
        value = event
    }
}
