package com.ss.android.ugc.aweme.sticker.presenter

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A move of the selected sticker within a list: its place before and its place now (index -1: none). */
class StickerSelectionChange(
    @JvmField val previous: Selection,
    @JvmField val current: Selection
) {
    /** A sticker's place in its list, and the sticker (null: none selected). */
    class Selection(@JvmField val index: Int, @JvmField val effect: Effect?)
}
