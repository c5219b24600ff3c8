package com.ss.android.ugc.aweme.sticker.panel

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A sticker as an item of the camera's panels, with whether it is selected there. */
open class StickerItem(val effect: Effect) {
    var isSelected: Boolean = false
}
