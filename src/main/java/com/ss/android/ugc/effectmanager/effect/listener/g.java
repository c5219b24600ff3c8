package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

/** Hears a fetch of a panel's channel response (all its categories and effects): the answer, or the failure in {@code a}. */
public interface g {
    void onSuccess(EffectChannelResponse result);

    void a(d e);
}
