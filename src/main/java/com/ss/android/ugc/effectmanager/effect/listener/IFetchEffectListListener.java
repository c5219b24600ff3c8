package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

/** Hears the answer of a fetch of several effects by id: the effects, or the failure. */
public interface IFetchEffectListListener {
    void onSuccess(List<Effect> effects);

    void onFail(EffectTask2 task);
}
