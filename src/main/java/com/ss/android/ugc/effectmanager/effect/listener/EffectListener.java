package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the answer of one effect-platform fetch: the response, or the failure. */
public interface EffectListener<T> {
    void onSuccess(T response);

    /** The failure; by default told to onFail. */
    default void onFailed(EffectTask2 task) {
        onFail(task);
    }

    /** The same as onFailed, under the name the beauty panel's listener uses. */
    default void onFail(EffectTask2 task) {
    }

    /** The same as onFailed, under the name the platform bridge calls. */
    default void onFailure(EffectTask2 task) {
        onFailed(task);
    }
}
