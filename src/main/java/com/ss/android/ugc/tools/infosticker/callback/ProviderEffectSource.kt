/*
 * Supplies DataSource instances of ProviderEffect, either with no argument or keyed by a name
 * string.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.effect.api.DataSource

interface ProviderEffectSource {
    fun getProviderEffects(): DataSource<ProviderEffect>
    fun getProviderEffectsByName(name: String): DataSource<ProviderEffect>
}
