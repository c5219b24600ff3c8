package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of effects fetched by ids with extra parameters: the answer, or the failure in {@code a}. */
public interface h {
    void onSuccess(Object result);

    void a(d e);
}
