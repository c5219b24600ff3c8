package com.ss.android.ugc.tools.infosticker.provider.callback

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect

/** Where a provider sticker's file goes on the device, and whether it is there. */
interface StickerFileService {
    fun getFilePath(effect: ProviderEffect): String

    fun isDownloaded(effect: ProviderEffect): Boolean
}
