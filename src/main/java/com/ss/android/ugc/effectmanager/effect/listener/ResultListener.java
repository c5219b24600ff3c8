package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the face-avatar resources, or the failure. */
public interface ResultListener {
    void onSuccess(com.ss.android.ugc.effectmanager.effect.model.ResourceListModel model);

    void onFailure(EffectTask2 e);
}
