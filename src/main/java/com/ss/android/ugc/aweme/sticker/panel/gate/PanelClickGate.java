package com.ss.android.ugc.aweme.sticker.panel.gate;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Tells whether a sticker cell clicks itself when it is bound (the sticker the panel opens with, or
 * the one a list keeps selected). The cells ask under the names they know.
 */
public interface PanelClickGate {
    boolean shouldSelectItem(Effect effect, int realIndex, int adapterPosition);

    default boolean canAutoClick(Effect effect, int categoryIndex, int position) {
        return shouldSelectItem(effect, categoryIndex, position);
    }

    default boolean isClickAllowed(Effect effect, int realIndex, int adapterPosition) {
        return shouldSelectItem(effect, realIndex, adapterPosition);
    }
}
