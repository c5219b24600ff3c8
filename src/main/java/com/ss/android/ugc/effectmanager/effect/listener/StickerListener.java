package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the used stickers, or the failure. */
public interface StickerListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.net.EffectListResponse response);

    void onFailure(EffectTask2 e);
}
