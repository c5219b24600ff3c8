package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the effects found for a keyword, or the failure. */
public interface SearchListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.SearchEffectResponse response);

    void onFailure(EffectTask2 e);
}
