package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of one page of effects fetched by cursor: the answer, or the failure in {@code a}. */
public interface l {
    void onSuccess(Object result);

    void a(d e);
}
