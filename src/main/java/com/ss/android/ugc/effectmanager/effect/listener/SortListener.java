package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the list versions saved locally for a category, or the failure. */
public interface SortListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.task.result.UpdateTimeTaskResult result);

    void onFailure(EffectTask2 e);
}
