package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** Hears every effect fetch of an effect manager (for the host's statistics): started, done, failed. */
public interface EffectEventListener {
    void onFetchStart(Effect effect);

    void onFetchSuccess(Effect effect);

    void onFetchFailed(Effect effect, EffectTask2 error);
}
