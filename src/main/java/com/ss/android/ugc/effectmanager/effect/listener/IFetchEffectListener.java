package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** Hears an effect fetch (its package downloaded): started, done, or failed. */
public interface IFetchEffectListener {
    void onStart(Effect effect);

    void onSuccess(Effect effect);

    void onFail(Effect effect, EffectTask2 task);
}
