package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears the download of a panel's effects: start, the effects, the failure, then finish. */
public interface ChannelListener {
    void onStart();

    void onSuccess(Object effects);

    void onFail(EffectTask2 task);

    void onFinish();
}
