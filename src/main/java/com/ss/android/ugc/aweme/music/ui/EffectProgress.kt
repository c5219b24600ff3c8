package com.ss.android.ugc.aweme.music.ui

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** A step of a loading: its state (-100 music, -101 effect), progress (0-100, -102 unknown), the effect and the bytes so far. */
data class EffectProgress(
    val state: Int,
    val progress: Int,
    val effect: Effect? = null,
    val downloadSize: Long = 0
)
