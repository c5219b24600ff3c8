/*
 * One download update for a ProviderEffect, with its state info. Progress and exception are null
 * unless they are set.
 */
package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect

data class InfoStickerProviderDownloadEvent(
    val sticker: ProviderEffect,
    val info: ProviderStickerInfo,
    val progress: Int? = null,
    val exception: Exception? = null
)
