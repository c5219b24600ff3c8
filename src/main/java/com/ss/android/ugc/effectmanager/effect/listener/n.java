package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of one page of a category's or a provider's effects: the answer, or the failure in {@code a}. */
public interface n {
    void onSuccess(Object result);

    void a(d e);
}
