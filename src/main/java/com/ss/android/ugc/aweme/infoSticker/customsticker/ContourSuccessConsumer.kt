package com.ss.android.ugc.aweme.infoSticker.customsticker

import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData
import io.reactivex.functions.Consumer

/** Puts the cut-out's result into the preview's state. */
class ContourSuccessConsumer(private val model: EditPreviewStickerViewModel) : Consumer<CutoutData> {
    override fun accept(data: CutoutData) {
        model.onCutout(data)
    }
}
