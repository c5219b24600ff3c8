package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.EffectTask2;

/** Hears a list of effects (used or pinned stickers): the response, or the failure. */
public interface PanelListener {
    void onSuccess(Object response);

    void onFailure(EffectTask2 e);
}
