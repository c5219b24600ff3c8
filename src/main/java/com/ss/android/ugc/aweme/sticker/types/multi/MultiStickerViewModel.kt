package com.ss.android.ugc.aweme.sticker.types.multi

import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerViewModel
import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The list of a multi-sticker's children. */
interface MultiStickerViewModel : StickerViewModel<Effect> {
    /** Shows the children of parent (none: the list is empty). */
    fun loadChildren(parent: Effect)
}
