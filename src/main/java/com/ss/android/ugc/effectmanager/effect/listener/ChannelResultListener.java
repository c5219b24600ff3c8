package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/** Hears a panel's effects, or the failure. */
public interface ChannelResultListener {
    void onSuccess(EffectChannelResponse response);

    void onFailure(EffectTask2 e);
}
