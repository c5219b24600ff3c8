/*
 * Tracks effects by id in one SharedMap and the load callbacks waiting on each effect in a second
 * one. notifyListeners ends an effect's entry: it removes the effect, sends the failure to every
 * waiting callback, then drops the callback list. downloadingEffects and downloadListeners return
 * these same two maps under other names.
 */
package com.ss.ugc.effectplatform.repository

import com.ss.ugc.effectplatform.callback.EffectLoadCallback
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.model.ExceptionResult
import platform.foundation.collections.SharedMap

class EffectStore(effectDir: String) {

    val effects: SharedMap<String?, Effect?> = SharedMap(true)
    val effectListeners: SharedMap<String?, MutableList<EffectLoadCallback>?> = SharedMap(true)

    /** The effects whose download is under way, and the listeners waiting on each. */
    val downloadingEffects get() = effects
    val downloadListeners get() = effectListeners

    fun containsEffect(id: String?): Boolean {
        if (id == null) return false
        return effects.containsKey(id)
    }

    fun notifyListeners(effect: Effect?, e: ExceptionResult) {
        // A null effect leaves both maps untouched and notifies nobody.
        if (effect != null) {
            effects.remove(effect.effect_id)
            if (effectListeners.containsKey(effect.effect_id)) {
                effectListeners[effect.effect_id]
                    ?.forEach { it.onFailure(effect, e) }
                effectListeners.remove(effect.effect_id)
            }
        }
    }
}
