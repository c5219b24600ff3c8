package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the hot effects, or the failure. */
public interface HotEffectListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.FetchHotEffectResponse response);

    void onFailure(EffectTask2 e);
}
