/*
 * A single predicate that lets callers decide which effects to keep.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectFilter {
    fun accepts(effect: Effect): Boolean
}
