package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the user's favorite effects, or the failure. */
public interface ModelListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.net.FetchFavoriteListResponse response);

    void onFailure(EffectTask2 e);
}
