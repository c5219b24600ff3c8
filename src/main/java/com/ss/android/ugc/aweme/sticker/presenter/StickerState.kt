package com.ss.android.ugc.aweme.sticker.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The sticker applied on the camera, and its changes; on the main thread. */
class StickerState {
    private val selected = MutableLiveData<Effect?>()
    private val changes = MutableLiveData<StickerEffectPair>()

    /** The sticker applied now (null: none). */
    val selectedLiveData: LiveData<Effect?> get() = selected

    /** Each change: the sticker before and the one now. */
    val changeLiveData: LiveData<StickerEffectPair> get() = changes

    val effect: Effect? get() = selected.value

    /** While true (the camera records), taps on stickers are ignored. */
    var isLocked = false

    /** Applies effect (null takes the sticker off). */
    fun update(effect: Effect?) {
        val previous = selected.value
        selected.value = effect
        changes.value = StickerEffectPair(previous, effect)
    }
}
