package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the ids a favorite change left, or the failure. */
public interface FilterListener {
    void onSuccess(java.util.List<String> ids);

    void onFailure(EffectTask2 e);
}
