package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** The effects whose packages are on the device. */
interface EffectCache {
    operator fun contains(effect: Effect): Boolean
}
