/*
 * Extends EffectListener for a single nullable Effect with progress and start notifications;
 * onStart does nothing unless overridden.
 */
package com.ss.ugc.effectplatform.callback

import com.ss.ugc.effectplatform.model.Effect

interface EffectLoadCallback : EffectListener<Effect?> {
    fun onProgress(progress: Int, current: Long)
    override fun onSuccess(effect: Effect?)

    /** The download has begun. */
    fun onStart(effect: Effect?) {}
}
