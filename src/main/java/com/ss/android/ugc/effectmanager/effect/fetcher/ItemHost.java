package com.ss.android.ugc.effectmanager.effect.fetcher;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** What an effect fetch is about: the effect. */
public class ItemHost {
    private final Effect effect;

    public ItemHost(Effect effect) {
        this.effect = effect;
    }

    public Effect getEffect() {
        return effect;
    }
}
