/*
 * Decides whether an effect should be skipped; EMPTY is the no-op filter that skips nothing.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

public interface EffectFilter {
    public static final EffectFilter EMPTY = new EffectFilter() {
        @Override
        public final boolean shouldSkip(Effect effect) {
            return false;
        }
    };

    boolean shouldSkip(Effect effect);
}
