package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears a page of stickers from an outside provider, or the failure. */
public interface ExtraListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.ProviderEffectModel model);

    void onFailure(EffectTask2 e);
}
