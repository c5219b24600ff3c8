/*
 * One download update for an Effect. Progress and exception default to null when they are not
 * given.
 */
package com.ss.android.ugc.tools.infosticker.model

import com.ss.android.ugc.effectmanager.effect.model.Effect

data class InfoStickerDownloadEvent(
    val effect: Effect,
    val info: StickerInfo,
    val progress: Int? = null,
    val exception: Exception? = null
)
