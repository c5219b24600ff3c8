package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of a panel's info: the answer, or the failure in {@code a}. */
public interface o {
    void onSuccess(Object result);

    void a(d e);
}
