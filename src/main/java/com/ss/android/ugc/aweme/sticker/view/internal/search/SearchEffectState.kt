/*
 * The outcome reported when the search panel hides: hidden with a chosen Effect, or hidden without
 * one.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.search

import com.ss.android.ugc.effectmanager.effect.model.Effect

sealed class SearchEffectState {
    data class HideWithEffectChosen(val effect: Effect) : SearchEffectState()

    object HideWithoutEffect : SearchEffectState()
}
