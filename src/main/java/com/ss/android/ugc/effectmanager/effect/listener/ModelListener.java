package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the user's favorite effects, or the failure. */
public interface ModelListener extends IModFavoriteList {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse response);

    void onFailure(EffectTask2 e);

    /** A favourite-list task that failed is heard as onFailure. */
    @Override
    default void handleTask(com.ss.android.ugc.effectmanager.common.task.TaskResult result) {
        onFailure(result.getException());
    }
}
