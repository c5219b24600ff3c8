/*
 * Wraps one effect as the answer of a fetch; the effect is fixed at construction and may be null.
 */
package com.ss.android.ugc.effectmanager.effect.model.response;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** A downloaded effect, its paths filled. */
public class EffectResponse {
    private final Effect effect;

    public EffectResponse(Effect effect) {
        this.effect = effect;
    }

    public Effect getEffect() {
        return effect;
    }
}
