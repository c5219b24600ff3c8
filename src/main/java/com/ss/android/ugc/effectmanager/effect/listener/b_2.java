package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/** Hears the download of one provider effect (a GIF sticker): progress, failure, or the downloaded effect. */
public interface b_2 {
    void onProgress(ProviderEffect effect, int progress, long size);

    void onFail(ProviderEffect effect, EffectTask2 task);

    void onSuccess(Object effect);
}
