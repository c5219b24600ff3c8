package com.ss.android.ugc.aweme.sticker.filter

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Tells the effects that are downloaded without their music. */
interface EffectFilter {
    fun isFiltered(effect: Effect): Boolean
}
