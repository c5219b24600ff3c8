/*
 * Receives requests to apply or remove an effect, each carrying its panel, category name and
 * enterFrom value.
 */
package com.ss.android.ugc.aweme.sticker.presenter.handler.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectHandlerCallback {

    fun applyEffect(effect: Effect, panel: String, categoryName: String, enterFrom: String)

    fun removeEffect(effect: Effect, panel: String, categoryName: String, enterFrom: String)

}
