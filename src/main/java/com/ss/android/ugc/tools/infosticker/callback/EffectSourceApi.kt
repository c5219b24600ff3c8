/*
 * Exposes one DataSource of Effect items for callers to load from.
 */
package com.ss.android.ugc.tools.infosticker.callback

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.api.DataSource

interface EffectSourceApi {
    fun getEffectSource(): DataSource<Effect>
}
