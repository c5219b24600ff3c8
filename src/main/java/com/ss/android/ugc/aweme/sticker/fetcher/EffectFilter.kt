package com.ss.android.ugc.aweme.sticker.fetcher

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Tells the effects whose music is not downloaded with them. */
interface EffectFilter {
    fun isEffectAllowed(effect: Effect): Boolean
}
