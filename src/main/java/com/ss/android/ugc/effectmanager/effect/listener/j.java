package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** Hears the download of one effect's package: its start, progress, failure, or the downloaded effect. */
public interface j {
    void a(Effect effect);

    void a(Effect effect, int progress, long size);

    void a(Effect effect, com.ss.android.ugc.effectmanager.common.task.d e);

    void onSuccess(Object effect);
}
