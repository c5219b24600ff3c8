package com.ss.android.ugc.aweme.infoSticker.customsticker

import io.reactivex.functions.Consumer

/** Puts the cut-out's failure into the preview's state. */
class ContourErrorConsumer(private val model: EditPreviewStickerViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        model.onCutoutError(error)
    }
}
