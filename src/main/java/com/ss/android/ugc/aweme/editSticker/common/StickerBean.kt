package com.ss.android.ugc.aweme.editSticker.common

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A sticker of the editor and its effect; status is one of EffectUtils' download states. */
open class StickerBean(@JvmField val effect: Effect) {
    @JvmField
    var status: Int = EffectUtils.STATUS_NOT_DOWNLOADED

    fun isDownloaded() = status == EffectUtils.STATUS_DOWNLOADED

    fun isDownloading() = status == EffectUtils.STATUS_DOWNLOADING
}
