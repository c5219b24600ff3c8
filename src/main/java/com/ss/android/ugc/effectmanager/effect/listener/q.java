package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of effects fetched by a list of ids: the answer, or the failure in {@code a}. */
public interface q {
    void onSuccess(Object result);

    void a(d e);
}
