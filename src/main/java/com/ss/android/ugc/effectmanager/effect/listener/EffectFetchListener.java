package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** Hears the download of one effect's package: started, done (the effect now has its paths), or failed. */
public interface EffectFetchListener extends IFetchEffectListener {
    void onStart(Effect effect);

    void onSuccess(Effect effect);

    void onFail(Effect effect, EffectTask2 task);

    /** The same as onFail, under the name the effect manager's dispatcher calls. */
    default void onFailed(Effect effect, EffectTask2 task) {
        onFail(effect, task);
    }

    /** The same as onFail, under the name the platform bridge calls. */
    default void onFailure(Effect effect, EffectTask2 task) {
        onFail(effect, task);
    }

    /** The same as onStart: the download has begun for this effect. */
    default void onFetched(Effect effect) {
        onStart(effect);
    }
}
