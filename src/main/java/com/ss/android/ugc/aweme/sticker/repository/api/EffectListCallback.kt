/*
 * A single callback that receives a mutable list of loaded effects.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectListCallback {
  fun onEffectsLoaded(effects: MutableList<Effect>)
}
