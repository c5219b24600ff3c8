package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;

/** Hears a fetch of one page of a category's effects fetched with extra parameters: the answer, or the failure in {@code a}. */
public interface t {
    void onSuccess(Object result);

    void a(d e);
}
