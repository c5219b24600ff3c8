package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of a panel's info page (its categories and the default category's first page): the answer, or the failure in {@code a}. */
public interface m {
    void onSuccess(Object result);

    void a(d e);
}
