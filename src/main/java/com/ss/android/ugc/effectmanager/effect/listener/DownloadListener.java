package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/** Hears the download of a provider sticker: the sticker (its path now filled), or the failure. */
public interface DownloadListener {
    void onSuccess(ProviderEffect effect);

    void onFailure(ProviderEffect effect, EffectTask2 e);
}
