package com.ss.android.ugc.aweme.sticker.panel.gate

import com.ss.android.ugc.effectmanager.effect.model.Effect

/** Tells whether a sticker cell clicks itself when it is bound (the sticker the panel opens with). */
interface PanelClickGate {
    fun canAutoClick(effect: Effect, categoryIndex: Int, position: Int): Boolean
}
