package com.ss.android.ugc.aweme.infoSticker.customsticker

import com.bytedance.jedi.arch.JediPairEvent
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediUnitEvent
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutData
import com.ss.android.ugc.aweme.infoSticker.customsticker.api.CutoutException

/**
 * The custom-sticker preview's state: the cancel signal, the size (width, height) the image was
 * compressed to for the cut-out, and the cut-out's result or failure.
 */
data class EditPreviewStickerState(
    val cancel: JediUnitEvent? = null,
    val compressBitmapEvent: JediPairEvent<Int, Int>? = null,
    val cutoutData: CutoutData? = null,
    val cutoutError: CutoutException? = null
) : JediState
