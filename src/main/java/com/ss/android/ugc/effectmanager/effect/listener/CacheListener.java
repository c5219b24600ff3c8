package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears a fetch that may be answered from the effect cache: the result (a model, or null), or the failure. */
public interface CacheListener {
    void onSuccess(Object result);

    void onFailed(EffectTask2 task);

    /** The same as onFailed, under the name the platform bridge calls. */
    default void onFailure(EffectTask2 task) {
        onFailed(task);
    }
}
