package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of a panel's effects: the answer, or the failure in {@code a}. */
public interface k {
    void onSuccess(Object result);

    void a(d e);
}
