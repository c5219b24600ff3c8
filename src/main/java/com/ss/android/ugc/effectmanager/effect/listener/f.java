package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.d;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;

/** Hears a fetch of one page of a category's effects: the answer, or the failure in {@code a}. */
public interface f {
    void onSuccess(CategoryPageModel result);

    void a(d e);
}
